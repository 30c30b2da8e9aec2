/*
 * Loads a Pangle banner for the slot id at a size chosen from sizeType and exposes the loaded ad's
 * view to the mediation layer. Load results arrive through the listener callbacks: a non-null ad
 * is stored and reported loaded, and errors go to setError. The stored ad also backs the
 * PangleAdHandle methods, which the bidding agent reads for price and bidding. dispose passes the
 * ad to destroyAd and then clears the field.
 */
package com.cleversolutions.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.cleversolutions.ads.mediation.ViewAgent

internal class PangleBannerAgent(
    private val slotId: String
) : ViewAgent(), PAGBannerAdLoadListener,
    PAGBannerAdInteractionListener, PangleAdHandle {

    /**
     * Null until a load succeeds and again after dispose; view, label and bidding all read it.
     */
    var bannerAd: PAGBannerAd? = null

    override fun loadAd() {
        // 1: leaderboard, 2: medium rectangle, anything else: standard banner
        val sizeBanner = when (sizeType) {
            1 -> PAGBannerSize.BANNER_W_728_H_90
            2 -> PAGBannerSize.BANNER_W_300_H_250
            else -> PAGBannerSize.BANNER_W_320_H_50
        }
        val request = PAGBannerRequest(sizeBanner)
        PAGBannerAd.loadAd(slotId, request, this)
    }

    override fun onAdLoaded(ad: PAGBannerAd?) {
        // A null ad is reported through postAction with code 0 and -1f instead of onAdLoaded, and
        // bannerAd keeps its previous value.
        if (ad == null) return postAction("Loaded but instance is lost", 0, -1f)
        // The listener is set before the ad is stored, so click and show callbacks reach this
        // agent; show and dismiss are no-ops here.
        ad.setAdInteractionListener(this)
        bannerAd = ad
        onAdLoaded()
    }

    override fun onAdShowed() {}

    override fun onAdDismissed() {}

    override fun onError(code: Int, message: String?) {
        setError(code, message)
    }

    override fun onDestroy(ad: Any?) {
        super.onDestroy(ad)
        (ad as? PAGBannerAd)?.destroy()
    }

    override val view: View?
        get() = bannerAd?.bannerView

    override fun getPangleAd(): PangleAd? {
        return bannerAd
    }

    override fun getPangleBidding(): PAGClientBidding? {
        return bannerAd
    }

    override fun getLabel(): String? {
        // Returns null when the extra info, the "tag_id" key or a String value is missing.
        return bannerAd?.mediaExtraInfo?.get("tag_id") as? String
    }

    override fun getAdapterVersion(): String {
        return PAGSdk.getSDKVersion()
    }

    override fun dispose() {
        super.dispose()
        // destroyAd gets the instance before the field is cleared.
        destroyAd(bannerAd)
        bannerAd = null
    }
}
