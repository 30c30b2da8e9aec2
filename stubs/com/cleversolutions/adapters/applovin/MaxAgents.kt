// Stand-in for the mediation SDK's AppLovin MAX agents that the first commit's AppLovin bidding
// adapter creates (not served): the first commit's AppLovin agents for the bidder's zone, which
// give the bidder their loaded ad as a MaxAd (WrapperLoader).
package com.cleversolutions.adapters.applovin

import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAd

internal interface WrapperLoader {
    fun getMaxAd(): MaxAd?
}

internal open class AppLovinInterstitialAgent(bidder: AppLovinBiddingAdapter) :
    AppLovinInterstitialAdapter(bidder.zoneId, bidder.adapter.sdk), WrapperLoader {
    override fun getMaxAd() = if (isReady()) MaxAd("AppLovin", 0.0, null) else null
}

internal class AppLovinRewardedAgent(bidder: AppLovinBiddingAdapter) : AppLovinInterstitialAgent(bidder) {
    override fun adHidden(ad: AppLovinAd?) {
        setFlagShown()
        super.adHidden(ad)
    }
}

internal class AppLovinBannerAgent(bidder: AppLovinBiddingAdapter) :
    AppLovinBannerAdapter(bidder.zoneId, bidder.adapter.sdk), WrapperLoader {
    override fun getMaxAd() = if (isReady()) MaxAd("AppLovin", 0.0, null) else null
}
