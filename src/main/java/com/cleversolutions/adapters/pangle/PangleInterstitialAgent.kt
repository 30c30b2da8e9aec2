/*
 * Loads a Pangle interstitial for the slot id and shows it on the agent's activity. A successful
 * load stores the ad and reports it loaded, and errors are forwarded to setError. showAd attaches
 * the interaction listener, so Pangle's show and dismiss callbacks become onAdShown and
 * onAdClosed2. Readiness depends on the stored ad, which dispose clears, so a load must complete
 * before showAd can succeed.
 */
package com.cleversolutions.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.cleversolutions.ads.mediation.AdAgent

internal class PangleInterstitialAgent(
    private val slotId: String
) : AdAgent(), PAGInterstitialAdLoadListener,
    PAGInterstitialAdInteractionListener, PangleAdHandle {

    var interstitialAd: PAGInterstitialAd? = null

    override fun isReady(): Boolean {
        // Both the base readiness and a stored ad are required.
        return super.isReady() && interstitialAd != null
    }

    override fun loadAd() {
        val request = PAGInterstitialRequest()
        PAGInterstitialAd.loadAd(slotId, request, this)
    }

    override fun showAd() {
        val ad = interstitialAd
        // Without a loaded ad the show fails at once through onShowFailed.
        if (ad == null) return onShowFailed("Ad not ready")
        // The listener is attached at show time, just before show, so show and dismiss events
        // reach this agent.
        ad.setAdInteractionListener(this)
        ad.show(activity)
    }

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        // A null ad is reported through postAction instead of onAdLoaded, so the agent never
        // becomes ready.
        if (ad == null) return postAction("Loaded but instance is lost", 0, -1f)
        interstitialAd = ad
        onAdLoaded()
    }

    override fun onAdShowed() {
        onAdShown()
    }

    override fun onAdDismissed() {
        onAdClosed2()
    }

    override fun onError(code: Int, message: String?) {
        setError(code, message)
    }

    override fun getPangleAd(): PangleAd? {
        return interstitialAd
    }

    override fun getPangleBidding(): PAGClientBidding? {
        return interstitialAd
    }

    override fun getLabel(): String? {
        // Returns null unless the ad's extra info holds a String under "tag_id".
        return interstitialAd?.mediaExtraInfo?.get("tag_id") as? String
    }

    override fun getAdapterVersion(): String {
        return PAGSdk.getSDKVersion()
    }

    override fun dispose() {
        super.dispose()
        // Clearing the field makes isReady false until a new load.
        interstitialAd = null
    }
}
