// Stand-in for the mediation SDK's AdColony adapter (not served), which AdapterRegistry loads by
// name: it reads the app id and zones from the network settings ({"app_id", "zone", "type": 0
// full screen or 1 banner, "publisher_id", "ssp_id"}), configures the AdColony stand-in and creates
// the first commit's AdColony agents.
package com.cleversolutions.adapters

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.a_2
import com.cleversolutions.adapters.adcolony.AdColonyBanner
import com.cleversolutions.adapters.adcolony.AdColonyRewarded
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer

class AdColonyAdapter : NetworkInitializer("AdColony") {
    private val zones = HashMap<String, Int>()
    private var publisherId = ""
    private var sspId = ""

    override fun getRequiredVersion() = "4.8.0"

    override fun getVersionAndVerify() = a_2.i()

    override fun prepareSettings(info: NetworkInfo) {
        val settings = info.getSettings()
        appID = settings.optString("app_id", appID)
        publisherId = settings.optString("publisher_id", publisherId)
        sspId = settings.optString("ssp_id", sspId)
        settings.optString("zone").takeIf { it.isNotEmpty() }?.let { zones[it] = settings.optInt("type") }
    }

    override fun initMain() {
        val context = getContextService()
        AdColony.configure(context.getActivity(), context.getApplication(), appID, zones)
        onInitialized(true, "")
    }

    override fun initInterstitial(info: NetworkInfo): AdAgent = AdColonyRewarded(info.getSettings().getString("zone"), null, false)

    override fun initRewarded(info: NetworkInfo): AdAgent = AdColonyRewarded(info.getSettings().getString("zone"), null, true)

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = AdColonyBanner(info.getSettings().getString("zone"), null)

    fun getAppPublisherId() = publisherId

    fun getSspId() = sspId
}
