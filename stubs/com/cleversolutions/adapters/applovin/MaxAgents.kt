// Stand-in for the mediation SDK's AppLovin MAX agents that the first commit's AppLovin bidding
// adapter creates (not served): they load the bidder's zone through the AppLovin stand-in and give
// the bidder the loaded ad as a MaxAd (WrapperLoader).
package com.cleversolutions.adapters.applovin

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.ViewAgent

internal interface WrapperLoader {
    fun getMaxAd(): MaxAd?
}

internal open class AppLovinInterstitialAgent(private val bidder: AppLovinBiddingAdapter) : AdAgent(), WrapperLoader,
    AppLovinAdLoadListener, AppLovinAdDisplayListener {
    private var ad: AppLovinAd? = null

    override fun getMaxAd() = ad?.let { MaxAd("AppLovin", 0.0, null) }

    override fun loadAd() = bidder.adapter.sdk.adService.loadNextAdForZoneId(bidder.zoneId, this)

    override fun isReady() = super.isReady() && ad != null

    override fun adReceived(ad: AppLovinAd?) {
        this.ad = ad
        onAdLoaded()
    }

    override fun failedToReceiveAd(errorCode: Int) = AppLovinErrors.sendError(this, errorCode)

    override fun showAd() = AppLovinInterstitialAd.create(bidder.adapter.sdk, context)
        .also { it.setAdDisplayListener(this) }.showAndRender(ad)

    override fun adDisplayed(ad: AppLovinAd?) = onAdShown()

    override fun adHidden(ad: AppLovinAd?) = onAdClosed2()
}

internal class AppLovinRewardedAgent(bidder: AppLovinBiddingAdapter) : AppLovinInterstitialAgent(bidder) {
    override fun adHidden(ad: AppLovinAd?) {
        setFlagShown()
        super.adHidden(ad)
    }
}

internal class AppLovinBannerAgent(private val bidder: AppLovinBiddingAdapter) : ViewAgent(), WrapperLoader, AppLovinAdLoadListener {
    private var adView: AppLovinAdView? = null
    private var ad: AppLovinAd? = null

    override val view: View? get() = adView

    override fun getMaxAd() = ad?.let { MaxAd("AppLovin", 0.0, null) }

    override fun loadAd() = bidder.adapter.sdk.adService.loadNextAdForZoneId(bidder.zoneId, this)

    override fun adReceived(ad: AppLovinAd?) {
        val received = ad ?: return postAction("Ad lost view", 0)
        this.ad = received
        adView = (adView ?: AppLovinAdView(bidder.adapter.sdk, AppLovinAdSize.BANNER, context)).also { it.renderAd(received) }
        onAdLoaded()
    }

    override fun failedToReceiveAd(errorCode: Int) = AppLovinErrors.sendError(this, errorCode)
}
