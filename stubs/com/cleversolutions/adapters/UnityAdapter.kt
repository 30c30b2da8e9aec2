// Stand-in for the mediation SDK's Unity Ads adapter (not served), which AdapterRegistry loads by
// name: it initialises the Unity Ads stand-in with the settings' "app_id" (the game id) and creates
// the first commit's Unity agents for their "unit_id" (the placement).
package com.cleversolutions.adapters

import com.cleversolutions.adapters.unity.UnityBannerAd
import com.cleversolutions.adapters.unity.UnityInterstitialAd
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityAdapter : NetworkInitializer("Unity"), IUnityAdsInitializationListener {
    override fun getRequiredVersion() = "4.6.1"

    override fun getVersionAndVerify() = UnityAds.getVersion()

    override fun prepareSettings(info: NetworkInfo) {
        appID = info.getSettings().optString("app_id", appID)
    }

    override fun initMain() = UnityAds.initialize(getContextService().getApplication(), appID, isDemoAdMode(), this)

    override fun onInitializationComplete() = onInitialized(true, "")

    override fun onInitializationFailed(message: String) = onInitialized(false, message)

    override fun initInterstitial(info: NetworkInfo): AdAgent = UnityInterstitialAd(info.getSettings().getString("unit_id"))

    override fun initRewarded(info: NetworkInfo): AdAgent = UnityInterstitialAd(info.getSettings().getString("unit_id"))

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = UnityBannerAd(info.getSettings().getString("unit_id"))
}
