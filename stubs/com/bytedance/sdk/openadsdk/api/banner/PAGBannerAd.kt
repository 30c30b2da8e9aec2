// Stand-in for Pangle's banner (see api/PangleAd.kt): an empty view of its size.
package com.bytedance.sdk.openadsdk.api.banner

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.PAGAd
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.cleversolutions.internal.ManagerRegistry

class PAGBannerSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER_W_320_H_50 = PAGBannerSize(320, 50)
        @JvmField val BANNER_W_728_H_90 = PAGBannerSize(728, 90)
        @JvmField val BANNER_W_300_H_250 = PAGBannerSize(300, 250)
    }
}

class PAGBannerRequest(val size: PAGBannerSize)

class PAGBannerAd private constructor(slotId: String, val bannerView: View) : PAGAd(slotId) {
    private var listener: PAGBannerAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGBannerAdInteractionListener?) {
        this.listener = listener
    }

    /**
     * Here destroy only drops the listener, while Pangle's real destroy also frees the banner and
     * its view.
     */
    fun destroy() {
        listener = null
    }

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGBannerRequest, listener: PAGBannerAdLoadListener) = load(slotId,
            { PAGBannerAd(slotId, FrameLayout(ManagerRegistry.contextService().getContext())) }, listener::onAdLoaded, listener::onError)
    }
}

interface PAGBannerAdLoadListener : PAGLoadListener<PAGBannerAd>

interface PAGBannerAdInteractionListener : PAGAdInteractionListener
