/*
 * Loads and shows an AdMob interstitial. loadAd posts onShowStarted, which starts the load with
 * AdMobInterstitialLoadCallback; on success that callback stores the ad here and reports it
 * loaded. showAd attaches the shared AdMobFullScreenListener before showing, and dispose detaches
 * it and drops the ad.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.AdAgent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class AdMobInterstitialAgent(
    private val adUnitId: String,
    val request: AdRequest.Builder
) : AdAgent() {

    var interstitialAd: InterstitialAd? = null
    val callback = AdMobFullScreenListener(this)

    /**
     * The load request starts here with the application context; the ad appears only when showAd
     * runs.
     */
    override fun onShowStarted() {
        val app = sharedContext.getApplication()
        InterstitialAd.load(app, adUnitId, request.build(), AdMobInterstitialLoadCallback(this))
    }

    override fun isReady(): Boolean {
        // Holds only between a successful load callback and dispose, which clears the ad.
        return super.isReady() && interstitialAd != null
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun showAd() {
        val interstitialAd = interstitialAd
        if (interstitialAd == null) {
            onShowFailed("Ad not ready")
            return
        }
        // Set on each show so dismissal, click, impression and paid events reach this agent.
        interstitialAd.fullScreenContentCallback = callback
        interstitialAd.onPaidEventListener = callback
        interstitialAd.show(activity)
    }

    override fun getAdapterVersion(): String {
        return "21.5.0"
    }

    override fun getLabel(): String? {
        return interstitialAd?.responseInfo?.responseId
    }

    override fun dispose() {
        super.dispose()
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

}
