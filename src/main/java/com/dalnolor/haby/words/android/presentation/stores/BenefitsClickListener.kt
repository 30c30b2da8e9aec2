/*
 * Opens a benefits bottom sheet, built from the paywall config's benefits section, each time the
 * attached view is clicked.
 */
package com.dalnolor.haby.words.android.presentation.stores

import android.view.View
import com.dalnolor.haby.words.android.data.networking.model.PaywallRemoteConfig
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.BenefitsBottomSheet

class BenefitsClickListener(
    val popupFragment: PopupTopicPurchase,
    val config: PaywallRemoteConfig
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A new sheet is made per click and shown through the popup's child fragment manager.
        val bottomSheet = BenefitsBottomSheet()
        bottomSheet.show(
            popupFragment.childFragmentManager,
            config.benefitsConfig,
            "OK"
        )

        bottomSheet.onDismiss = {

        }
    }
}
