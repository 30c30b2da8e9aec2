/*
 * Shows a Yandex banner as a view agent, creating a new BannerAdView on each onShowStarted and
 * loading it with this agent's size and unit id. loadAd only calls postShowStarted. Load failure,
 * dispose and onDestroy clear and tear down the stored view. The Yandex impression, leave and
 * return callbacks are passed on to the base agent.
 */
package com.cleversolutions.adapters.yandex

import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds


internal class YandexBannerAd(private val adUnitId: String)
    : ViewAgent(), BannerAdEventListener {

    private var bannerView: BannerAdView? = null

    override val view get() = bannerView

    override fun onShowStarted() {
        // Any earlier view is detached from this listener and destroyed first, so only one banner
        // is held at a time. A failure during that teardown is only logged.
        bannerView?.let {
            try {
                it.setBannerAdEventListener(null)
                it.destroy()
            } catch (ex: Throwable) {
                logError("Destroy view: $ex")
            }
        }
        bannerView = null
        val context = context
        val banner = BannerAdView(context)
        banner.visibility = View.VISIBLE
        // If the view does not end up visible after being set to VISIBLE, the load stops with an
        // Error.
        if (banner.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }
        bannerView = banner
        // Yandex demo ad units are used while the flag is set
        banner.setAdUnitId(if (AdapterRegistry.testMode == true) when (sizeType) {
            1 -> "R-M-DEMO-728x90"
            2 -> "R-M-DEMO-300x250"
            else -> "R-M-DEMO-320x50"
        } else adUnitId)
        // The flexible size uses adSize's width and height, while the layout params use its pixel
        // sizes for the current context.
        adSize.apply {
            banner.setAdSize(AdSize.flexibleSize(width, height))
        }
        banner.setBannerAdEventListener(this)
        banner.layoutParams = ViewGroup.LayoutParams(adSize.widthPixels(context),
            adSize.heightPixels(context))
        banner.loadAd(t.c(this))
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // The failed view is passed to callOnMainThread and the field is cleared before the
        // failure is reported.
        callOnMainThread(bannerView)
        bannerView = null
        t.d(this, adRequestError)
    }

    override fun dispose() {
        super.dispose()
        callOnMainThread(bannerView)
        bannerView = null
    }

    override fun onDestroy(obj: Any?) {
        super.onDestroy(obj)
        // Only a BannerAdView is detached and destroyed; any other object is left to the base
        // class.
        if (obj is BannerAdView) {
            obj.setBannerAdEventListener(null)
            obj.destroy()
        }
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun getLabel(): String = adUnitId

    override fun getAdapterVersion() = MobileAds.getLibraryVersion()

    override fun onImpression(data: ImpressionData?) {
        t.e(this, data)
    }

    override fun onLeftApplication() {
        // Leaving the app marks the banner as shown, and returning clears the flag.
        setShown(true)
    }

    override fun onReturnedToApplication() {
        setShown(false)
    }
}
