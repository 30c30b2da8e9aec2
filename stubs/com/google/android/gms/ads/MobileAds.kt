// Stand-in for Google Mobile Ads (the adapters' version is not served; an ad network is not
// rebuilt): it initialises, loads an ad for a well-formed unit id ("ca-app-pub-<digits>/<digits>",
// else an invalid-request error), and shows a blank full-screen ad or an empty banner view,
// reporting through the callbacks the adapter registered.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import adnetworks.BlankAd

object MobileAds {
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context, listener: () -> Unit) {
        initialized = true
        BlankAd.answer(listener)
    }

    @JvmStatic
    fun getVersionString(): String = "21.5.0"

    /** The load error a unit id gets, or null when it can be filled. */
    internal fun loadError(adUnitId: String?): LoadAdError? =
        if (adUnitId != null && Regex("ca-app-pub-\\d+/\\d+").matches(adUnitId)) null
        else LoadAdError(1, "Invalid request: malformed ad unit id '$adUnitId'", "com.google.android.gms.ads")

    /** Answers a full-screen ad's load: the ad made for the unit, or its load error. */
    internal fun <T> load(adUnitId: String, ad: () -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) {
        val error = loadError(adUnitId)
        BlankAd.answer { if (error != null) failed(error) else loaded(ad()) }
    }

    /** Shows a full-screen ad, telling its callback; beforeDismiss runs as it closes. */
    internal fun show(activity: Activity, callback: () -> FullScreenContentCallback?, beforeDismiss: () -> Unit = {}) {
        BlankAd.show(activity, {
            callback()?.onAdShowedFullScreenContent()
            callback()?.onAdImpression()
        }, {
            beforeDismiss()
            callback()?.onAdDismissedFullScreenContent()
        })
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

class ResponseInfo(val responseId: String?)

interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LEADERBOARD = AdSize(728, 90)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width >= 728) 90 else 50)

        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int) = AdSize(width, maxHeight)
    }
}

/** A banner view: it loads an empty ad of its size. */
open class BaseAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var adSize: AdSize? = null
    private var paidListener: OnPaidEventListener? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun loadAd(request: AdRequest) {
        val error = MobileAds.loadError(adUnitId)
        BlankAd.answer {
            if (error != null) adListener?.onAdFailedToLoad(error)
            else {
                responseInfo = ResponseInfo(adUnitId)
                adListener?.onAdLoaded()
            }
        }
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        adListener = null
    }
}

class AdView(context: Context) : BaseAdView(context)
