// Stand-in for Pangle's interstitial (see api/PangleAd.kt): a blank full-screen ad.
package com.bytedance.sdk.openadsdk.api.interstitial

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGAd
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGLoadListener

class PAGInterstitialAd private constructor(slotId: String) : PAGAd(slotId) {
    private var listener: PAGInterstitialAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGInterstitialAdInteractionListener?) {
        this.listener = listener
    }

    /**
     * This stub never calls onAdClicked, while Pangle reports taps on the shown ad through it.
     */
    fun show(activity: Activity?) = show(activity, { listener?.onAdShowed() }, { listener?.onAdDismissed() })

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGInterstitialRequest, listener: PAGInterstitialAdLoadListener) =
            load(slotId, { PAGInterstitialAd(slotId) }, listener::onAdLoaded, listener::onError)
    }
}

interface PAGInterstitialAdLoadListener : PAGLoadListener<PAGInterstitialAd>

interface PAGInterstitialAdInteractionListener : PAGAdInteractionListener
