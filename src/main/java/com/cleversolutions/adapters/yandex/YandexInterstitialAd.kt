/*
 * Loads and shows a Yandex interstitial through the AdAgent lifecycle. onShowStarted creates a new
 * InterstitialAd from the shared app context and keeps it in a field. isReady needs both the base
 * check and that field, and showAd also requires the SDK's isLoaded. Load failure and dispose pass
 * the ad to callOnMainThread and clear the field. onDestroy destroys any InterstitialAd it
 * receives.
 */
package com.cleversolutions.adapters.yandex

import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.internal.AppContextProvider
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener


internal class YandexInterstitialAd(private val adUnitId: String) : AdAgent(), InterstitialAdEventListener {

    private var interstitialAd: InterstitialAd? = null

    override fun onShowStarted() {
        // sharedContext must be an AppContextProvider; any other type makes the cast throw
        // ClassCastException.
        val ad = InterstitialAd((sharedContext as AppContextProvider).getContext())
        ad.setAdUnitId(adUnitId)
        ad.setInterstitialAdEventListener(this)
        ad.loadAd(t.c(this))
        // The field is set only after the load has been started.
        interstitialAd = ad
    }

    override fun isReady(): Boolean {
        return super.isReady() && interstitialAd != null
    }

    override val isCacheable: Boolean get() {
        return false
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        callOnMainThread(interstitialAd)
        interstitialAd = null
        t.d(this, adRequestError)
    }

    override fun onAdShown() {
        contentListener?.onShown(this)
    }

    override fun onDestroy(obj: Any?) {
        if (obj is InterstitialAd) obj.destroy()
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun showAd() {
        val ad = interstitialAd
        // An ad that exists but has not finished loading also fails with "Ad not ready".
        if (ad != null && ad.isLoaded) ad.show()
        else onShowFailed("Ad not ready")
    }

    override fun getLabel(): String = adUnitId

    override fun getAdapterVersion() = MobileAds.getLibraryVersion()

    /**
     * Closing is reported only when the SDK sends onAdDismissed; the leave and return callbacks
     * below do nothing.
     */
    override fun onAdDismissed() {
        onAdClosed2()
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun dispose() {
        super.dispose()
        callOnMainThread(interstitialAd)
        interstitialAd = null
    }

    override fun onImpression(data: ImpressionData?) {
        t.e(this, data)
    }

}
