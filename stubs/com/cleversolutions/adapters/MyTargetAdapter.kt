// Stand-in for the mediation SDK's myTarget adapter (not served), which AdapterRegistry loads by
// name: myTarget needs no start, and the first commit's myTarget agents are created for the
// settings' numeric "unit_id" (the slot id); "app_id" and "ssp_id" are the bid request's.
package com.cleversolutions.adapters

import com.cleversolutions.adapters.mytarget.MyTargetBannerAdapter
import com.cleversolutions.adapters.mytarget.MyTargetInterstitialAdapter
import com.cleversolutions.adapters.mytarget.MyTargetRewardedAdapter
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer

class MyTargetAdapter : NetworkInitializer("myTarget") {
    var sspId = ""
        private set

    override fun getRequiredVersion() = "5.16.3"

    override fun getVersionAndVerify() = getRequiredVersion()

    override fun prepareSettings(info: NetworkInfo) {
        val settings = info.getSettings()
        appID = settings.optString("app_id", appID)
        sspId = settings.optString("ssp_id", sspId)
    }

    override fun initMain() = onInitialized(true, "")

    override fun initInterstitial(info: NetworkInfo): AdAgent = MyTargetInterstitialAdapter(info.getSettings().getInt("unit_id"), null)

    override fun initRewarded(info: NetworkInfo): AdAgent = MyTargetRewardedAdapter(info.getSettings().getInt("unit_id"), null)

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = MyTargetBannerAdapter(info.getSettings().getInt("unit_id"), null)
}
