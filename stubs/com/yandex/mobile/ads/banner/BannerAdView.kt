// Stand-in for Yandex Mobile Ads' banner (see common/MobileAds.kt): an empty view of its size.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun flexibleSize(width: Int, height: Int) = AdSize(width, height)
    }
}

class BannerAdView(context: Context) : FrameLayout(context) {
    private var adUnitId: String? = null
    private var adSize: AdSize? = null
    private var listener: BannerAdEventListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    /**
     * Only the unit id's form is checked; the view stays empty and reports no click or impression,
     * unlike the SDK, which shows the fetched banner.
     */
    fun loadAd(request: AdRequest) = MobileAds.load(adUnitId, { listener?.onAdLoaded() }, { listener?.onAdFailedToLoad(it) })

    fun destroy() {
        listener = null
    }
}

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(data: ImpressionData?)
}
