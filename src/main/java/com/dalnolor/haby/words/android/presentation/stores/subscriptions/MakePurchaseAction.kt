/*
 * Forwards each invocation to the popup's makePurchase, so the action can be passed wherever a
 * plain () -> Unit is expected.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

class MakePurchaseAction(private val popup: SubscriptionsPopup) : () -> Unit {
    override operator fun invoke() {
        popup.makePurchase()
    }
}
