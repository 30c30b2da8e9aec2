// Stand-in for the mediation SDK's Yandex Mobile Ads adapter (not served), which AdapterRegistry
// loads by name: it initialises the Yandex stand-in and creates the first commit's Yandex agents for
// the network settings' "unit_id".
package com.cleversolutions.adapters

import com.cleversolutions.adapters.yandex.YandexBannerAd
import com.cleversolutions.adapters.yandex.YandexInterstitialAd
import com.cleversolutions.adapters.yandex.YandexRewardedAd
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.yandex.mobile.ads.common.MobileAds

class YandexAdapter : NetworkInitializer("Yandex") {
    override fun getRequiredVersion() = "5.3.0"

    override fun getVersionAndVerify() = MobileAds.getLibraryVersion()

    override fun initMain() {
        MobileAds.initialize(getContextService().getApplication()) { onInitialized(true, "") }
    }

    override fun initInterstitial(info: NetworkInfo): AdAgent = YandexInterstitialAd(info.getSettings().getString("unit_id"))

    override fun initRewarded(info: NetworkInfo): AdAgent = YandexRewardedAd(info.getSettings().getString("unit_id"))

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = YandexBannerAd(info.getSettings().getString("unit_id"))
}
