/*
 * Relays full-screen callbacks from AdMob interstitial and rewarded ads to the AdAgent it was
 * built with. Impression, click, dismissal and show failure map onto agent methods, and paid
 * events become revenue in whole currency units.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.AdAgent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

internal class AdMobFullScreenListener(
    private val agent: AdAgent
) : FullScreenContentCallback(), OnPaidEventListener {
    override fun onAdImpression() {
        // With no content listener set, the impression is dropped.
        agent.contentListener?.onShown(agent)
    }

    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        agent.onAdClosed2()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // The whole AdError text becomes the failure message.
        agent.onShowFailed(error.toString())
    }

    override fun onPaidEvent(value: AdValue) {
        agent.onRevenue(value.valueMicros / 1e6, 1)
    }
}
