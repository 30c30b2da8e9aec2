// Stand-in for the mediation SDK's Vungle adapter (not served), which AdapterRegistry loads by
// name: it initialises the Vungle stand-in with the settings' "app_id", keeps its activity current,
// and creates the first commit's Vungle agents for their "unit_id" (the placement); "publisher_id"
// and "endpoint_id" are the bid request's.
package com.cleversolutions.adapters

import com.cleversolutions.adapters.vungle.VungleBannerAd
import com.cleversolutions.adapters.vungle.VungleInterstitialAd
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.vungle.warren.m_2

class VungleAdapter : NetworkInitializer("Vungle"), InitCallback {
    var publisherId = ""
        private set
    var endPointId = ""
        private set

    override fun getRequiredVersion() = "6.12.1"

    override fun getVersionAndVerify() = getRequiredVersion()

    override fun prepareSettings(info: NetworkInfo) {
        val settings = info.getSettings()
        appID = settings.optString("app_id", appID)
        publisherId = settings.optString("publisher_id", publisherId)
        endPointId = settings.optString("endpoint_id", endPointId)
    }

    override fun initMain() {
        val context = getContextService()
        m_2.attach(context.getApplication())
        Vungle.setActivity(context.getActivity())
        Vungle.init(appID, context.getApplication(), this)
    }

    override fun onSuccess() = onInitialized(true, "")

    override fun onError(exception: VungleException) = onInitialized(false, exception.message ?: "")

    private fun agent(info: NetworkInfo): VungleInterstitialAd {
        Vungle.setActivity(getContextService().getActivity())
        return VungleInterstitialAd(info.getSettings().getString("unit_id"), appID)
    }

    override fun initInterstitial(info: NetworkInfo): AdAgent = agent(info)

    override fun initRewarded(info: NetworkInfo): AdAgent = agent(info)

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = VungleBannerAd(info.getSettings().getString("unit_id"), appID)
}
