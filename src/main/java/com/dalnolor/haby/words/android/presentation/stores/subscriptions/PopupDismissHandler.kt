package com.dalnolor.haby.words.android.presentation.stores.subscriptions

/**
 * Runs when the benefits sheet is left through its action button, which carries the popup's
 * purchase label: the popup then makes the purchase.
 */
class PopupDismissHandler(private val popup: SubscriptionsPopup) : () -> Unit {
    override fun invoke() {
        popup.makePurchase()
    }
}
