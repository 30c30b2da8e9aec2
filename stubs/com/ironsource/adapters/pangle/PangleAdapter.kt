// Stand-in for ironSource's Pangle adapter (neither is served): no Pangle ad is ever loaded, so
// the load step does nothing.
package com.ironsource.adapters.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest

class b_2

class PangleAdapter {
    companion object {
        @JvmStatic
        fun i(placement: String, request: PAGInterstitialRequest, listener: b_2) {}
    }
}
