/*
 * Receives the result of an interstitial load. A loaded ad is stored on the agent before
 * onAdLoaded is called, so isReady and showAd already see it; a failure is passed with the agent
 * to q_2.f.
 */
package com.cleversolutions.adapters.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.appupdate.q_2

internal class AdMobInterstitialLoadCallback(
    private val agent: AdMobInterstitialAgent
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        agent.interstitialAd = ad
        agent.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        q_2.f(agent, error)
    }
}
