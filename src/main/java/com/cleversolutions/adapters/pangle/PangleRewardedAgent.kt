/*
 * Loads and shows a Pangle rewarded ad for the slot id in the same way as the interstitial agent,
 * with one addition. When Pangle reports an earned reward, setFlagShown is called, while a failed
 * reward callback does nothing. Load errors go to setError, and show and dismiss callbacks map to
 * onAdShown and onAdClosed2. The stored ad drives isReady, the label and the PangleAdHandle
 * methods the bidding agent uses.
 */
package com.cleversolutions.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.cleversolutions.ads.mediation.AdAgent

internal class PangleRewardedAgent(
    private val slotId: String
) : AdAgent(), PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener,
    PangleAdHandle {

    var rewardedAd: PAGRewardedAd? = null

    override fun isReady(): Boolean {
        // Both the base readiness and a stored ad are required.
        return super.isReady() && rewardedAd != null
    }

    override fun loadAd() {
        val request = PAGRewardedRequest()
        PAGRewardedAd.loadAd(slotId, request, this)
    }

    override fun showAd() {
        val ad = rewardedAd
        // Without a loaded ad the show fails at once through onShowFailed.
        if (ad == null) return onShowFailed("Ad not ready")
        // The listener is attached just before show, so show, dismiss and reward callbacks reach
        // this agent.
        ad.setAdInteractionListener(this)
        ad.show(activity)
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        // A null ad is reported through postAction instead of onAdLoaded, and rewardedAd keeps its
        // previous value.
        if (ad == null) return postAction("Loaded but instance is lost", 0, -1f)
        rewardedAd = ad
        onAdLoaded()
    }

    override fun onAdShowed() {
        onAdShown()
    }

    override fun onAdDismissed() {
        onAdClosed2()
    }

    override fun onUserEarnedReward(item: PAGRewardItem?) {
        // The reward item is not inspected; the event alone sets the flag.
        setFlagShown()
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {}

    override fun onError(code: Int, message: String?) {
        setError(code, message)
    }

    override fun getPangleAd(): PangleAd? {
        return rewardedAd
    }

    override fun getPangleBidding(): PAGClientBidding? {
        return rewardedAd
    }

    override fun getLabel(): String? {
        // Returns null unless the ad's extra info holds a String under "tag_id".
        return rewardedAd?.mediaExtraInfo?.get("tag_id") as? String
    }

    override fun getAdapterVersion(): String {
        return PAGSdk.getSDKVersion()
    }
}
