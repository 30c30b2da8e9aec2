/*
 * Loads an AppLovin interstitial by zone id or, if the zone id is empty, by interstitial size, and
 * keeps the received ad. showAd renders that ad in a new AppLovinInterstitialAd dialog. Load,
 * display, hide and click events from the SDK map to onAdLoaded, onAdShown, onAdClosed2 and
 * onAdClicked, and load failures go through AppLovinErrors.sendError.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.mediation.AdAgent

internal open class AppLovinInterstitialAdapter(
    private val zoneId: String,
    private val sdk: AppLovinSdk
): AdAgent(), AppLovinAdLoadListener, AppLovinAdDisplayListener,
    AppLovinAdClickListener {

    private var ad: AppLovinAd? = null

    override fun getAdapterVersion(): String
        = AppLovinSdk.VERSION

    override fun isReady(): Boolean {
        // Ready only after adReceived stored a non-null ad, and only until dispose clears it.
        return super.isReady() && ad != null
    }

    override fun getLabel(): String {
        // The label falls back to zoneId until an ad has been received.
        return ad?.adIdNumber?.toString() ?: zoneId
    }

    override fun loadAd() {
        if (zoneId.isEmpty()) sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
        else {
            sdk.adService.loadNextAdForZoneId(zoneId, this)
        }
    }

    override fun showAd() {
        // A new dialog is created for each show, and both listeners are attached before
        // showAndRender so its display and click events reach this agent.
        val adDialog = AppLovinInterstitialAd.create(sdk, context)
        adDialog.setAdClickListener(this)
        adDialog.setAdDisplayListener(this)
        adDialog.showAndRender(ad)
    }

    override fun dispose() {
        super.dispose()
        ad = null
    }

    // Ad Load Listener
    override fun adReceived(ad: AppLovinAd?) {
        // Whatever arrives is stored, null included, and onAdLoaded is still called; with a null
        // ad, isReady stays false.
        this.ad = ad
        onAdLoaded()
    }

    override fun failedToReceiveAd(i: Int) {
        AppLovinErrors.sendError(this, i)
    }

    // Fullscreen Ad Listener
    // Called when ad was displayed on screen
    override fun adDisplayed(ad: AppLovinAd?) {
        onAdShown()
    }

    // Called when ad was closed
    override fun adHidden(ad: AppLovinAd?) {
        onAdClosed2()
    }

    // Ad Click Listener
    override fun adClicked(ad: AppLovinAd?) {
        onAdClicked()
    }
}
