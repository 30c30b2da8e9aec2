// Stand-in for the mediation SDK's AppLovin adapter (not served), which AdapterRegistry loads by
// name: the first commit's AppLovinSdkAdapter starts the AppLovin stand-in, and the first commit's
// AppLovin agents are created for the network settings' "zone_id" (empty: by size).
package com.cleversolutions.adapters

import com.cleversolutions.adapters.applovin.AppLovinBannerAdapter
import com.cleversolutions.adapters.applovin.AppLovinInterstitialAdapter
import com.cleversolutions.adapters.applovin.AppLovinSdkAdapter
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo

class AppLovinAdapter : AppLovinSdkAdapter("AppLovin") {
    override fun initInterstitial(info: NetworkInfo): AdAgent = AppLovinInterstitialAdapter(info.getSettings().optString("zone_id"), sdk)

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = AppLovinBannerAdapter(info.getSettings().optString("zone_id"), sdk)
}
