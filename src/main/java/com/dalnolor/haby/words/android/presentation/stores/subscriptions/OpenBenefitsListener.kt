/*
 * Opens a new benefits bottom sheet on each click inside the popup's child fragment manager. Its
 * button is labelled with the popup button's current text, and its onDismiss is set to a
 * PopupDismissHandler.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import android.view.View
import com.dalnolor.haby.words.android.data.networking.model.PaywallRemoteConfig

class OpenBenefitsListener(
    private val popup: SubscriptionsPopup,
    private val config: PaywallRemoteConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        BenefitsBottomSheet().apply {
            show(
                popup.childFragmentManager,
                config.benefitsConfig!!,
                popup.binding.button.binding.textButton.text.toString()
            )
            onDismiss = PopupDismissHandler(popup)
        }
    }
}
