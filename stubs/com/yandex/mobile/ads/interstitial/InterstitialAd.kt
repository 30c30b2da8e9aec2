// Stand-in for Yandex Mobile Ads' interstitial (see common/MobileAds.kt): a blank full-screen ad.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import com.yandex.mobile.ads.common.FullScreenAd
import com.yandex.mobile.ads.common.FullScreenAdEventListener

class InterstitialAd(context: Context) : FullScreenAd<InterstitialAdEventListener>(context) {
    fun setInterstitialAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    fun show() = showBlank {}
}

interface InterstitialAdEventListener : FullScreenAdEventListener
