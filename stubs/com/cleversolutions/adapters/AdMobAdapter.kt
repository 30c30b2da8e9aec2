// Stand-in for the mediation SDK's Google Mobile Ads adapter (not served), which AdapterRegistry
// loads by name: it initialises the Mobile Ads stand-in and creates the first commit's AdMob agents
// for the network settings' "unit_id".
package com.cleversolutions.adapters

import com.cleversolutions.adapters.admob.AdMobBannerAgent
import com.cleversolutions.adapters.admob.AdMobInterstitialAgent
import com.cleversolutions.adapters.admob.AdMobRewardedAgent
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

class AdMobAdapter : NetworkInitializer("AdMob") {
    override fun getRequiredVersion() = "21.5.0"

    override fun getVersionAndVerify() = MobileAds.getVersionString()

    override fun initMain() {
        MobileAds.initialize(getContextService().getApplication()) { onInitialized(true, "") }
    }

    override fun initInterstitial(info: NetworkInfo): AdAgent =
        AdMobInterstitialAgent(info.getSettings().getString("unit_id"), AdRequest.Builder())

    override fun initRewarded(info: NetworkInfo): AdAgent =
        AdMobRewardedAgent(info.getSettings().getString("unit_id"), AdRequest.Builder())

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent =
        AdMobBannerAgent(info.getSettings().getString("unit_id"), AdRequest.Builder())
}
