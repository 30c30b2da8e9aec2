/*
 * Loads an AppLovin banner, either by zone id or, when the zone id is empty, by a size chosen from
 * sizeType, and reports results through the ViewAgent callbacks. On the first received ad, the
 * load listener builds one AppLovinAdView and keeps it in adView. Every later ad is rendered into
 * that same view, which is exposed as view and paused, resumed or destroyed by the lifecycle
 * calls. SDK load failures go through AppLovinErrors.sendError, and clicks go to onAdClicked.
 */
package com.cleversolutions.adapters.applovin

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.ViewAgent

internal open class AppLovinBannerAdapter(
    private val zoneId: String,
    private val sdk: AppLovinSdk
): ViewAgent(), AppLovinAdClickListener, AppLovinAdLoadListener {

    private var adView: AppLovinAdView? = null
    /**
     * Starts as the zone id and is replaced by the numeric id of each rendered ad, so getLabel
     * reports the zone until the first ad arrives.
     */
    private var adId = zoneId

    override fun getAdapterVersion(): String
        = AppLovinSdk.VERSION

    override fun getLabel(): String {
        return adId
    }

    override fun loadAd() {
        // With an empty zone id, sizeType 0 asks for BANNER and 1 for LEADER. Any other value,
        // e.g. 2, throws "Wrong size" out of loadAd itself rather than reaching postAction.
        if (zoneId.isEmpty()) sdk.adService.loadNextAd(
            when (sizeType) {
                0 -> AppLovinAdSize.BANNER
                1 -> AppLovinAdSize.LEADER
                else -> throw Exception("Wrong size")
            }, this)
        else {
            // Making a specific ad request
            sdk.adService.loadNextAdForZoneId(zoneId, this)
        }
    }

    // View Ad
    override val view: View?
        get() = adView

    override fun onStart() {
        adView?.resume()
    }

    override fun onStop() {
        adView?.pause()
    }

    /**
     * Only an AppLovinAdView argument is destroyed here; any other object is left to the base
     * class.
     */
    override fun onDestroy(nativeAd: Any?) {
        super.onDestroy(nativeAd)
        if (nativeAd is AppLovinAdView) nativeAd.destroy()
    }

    // Ad Load Listener
    override fun adReceived(ad: AppLovinAd?) {
        // A null ad is reported as a failure with code 0 and -1f, and no view is created.
        if (ad == null) {
            postAction("Ad lost view", 0, -1f)
            return
        }
        try {
            var adView = adView
            // The view is built once and reused, so a change of sizeType after the first
            // successful load does not change its size.
            if (adView == null) {
                val size = when (sizeType) {
                    0 -> AppLovinAdSize.BANNER
                    1 -> AppLovinAdSize.LEADER
                    else -> throw Exception("Wrong size")
                }
                adView = AppLovinAdView(sdk, size, context).apply {
                    setAdClickListener(this@AppLovinBannerAdapter)
                    layoutParams = this@AppLovinBannerAdapter.getLayoutParams()
                }
                this.adView = adView
                // Visibility is set and then read back. If it does not stick, the load fails with
                // 360f, while the new view stays stored in adView.
                adView.visibility = View.VISIBLE
                if (adView.visibility != View.VISIBLE) {
                    postAction("Ad blocked by OS", 0, 360f)
                    return
                }
            }
            // The id is updated before rendering, so the label already names this ad when
            // onAdLoaded runs.
            adId = ad.adIdNumber.toString()
            adView.renderAd(ad)
            onAdLoaded()
        } catch (e: Throwable) {
            // Any throwable, including a "Wrong size" exception raised above, becomes postAction
            // with code 0.
            postAction(e.toString(), 0, -1f)
        }
    }

    override fun dispose() {
        super.dispose()
        // The current view is handed to callOnMainThread before the field is cleared, because
        // afterwards this adapter holds no reference to it.
        callOnMainThread(adView)
        adView = null
    }

    override fun failedToReceiveAd(errorCode: Int) {
        AppLovinErrors.sendError(this, errorCode)
    }

    // Ad Clicks Listener
    override fun adClicked(ad: AppLovinAd?) {
        onAdClicked()
    }
}
