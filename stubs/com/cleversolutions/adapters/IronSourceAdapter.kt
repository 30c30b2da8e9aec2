// Stand-in for the mediation SDK's ironSource adapter (not served), which AdapterRegistry loads by
// name: it initialises the ironSource stand-in with the app key (the config's ironsource_app_id or
// the settings' "app_id"), follows the activities through the first commit's lifecycle callbacks,
// and creates its agents: demand-only ones for the settings' "instance_id", else LevelPlay ones.
package com.cleversolutions.adapters

import com.cleversolutions.adapters.ironsource.IronSourceBannerAgent
import com.cleversolutions.adapters.ironsource.IronSourceDemandOnlyBannerAgent
import com.cleversolutions.adapters.ironsource.IronSourceDemandOnlyListener
import com.cleversolutions.adapters.ironsource.IronSourceInterstitialAgent
import com.cleversolutions.adapters.ironsource.IronSourceLifecycleCallbacks
import com.cleversolutions.adapters.ironsource.IronSourceRewardedAgent
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.utils.IronSourceUtils

class IronSourceAdapter : NetworkInitializer("IronSource") {
    private val demandOnly = IronSourceDemandOnlyListener()

    override fun getRequiredVersion() = "7.2.7"

    override fun getVersionAndVerify() = IronSourceUtils.getSDKVersion()

    override fun prepareSettings(info: NetworkInfo) {
        appID = info.getSettings().optString("app_id", appID)
    }

    override fun initMain() {
        val context = getContextService()
        context.getApplication().registerActivityLifecycleCallbacks(IronSourceLifecycleCallbacks())
        IronSource.setISDemandOnlyInterstitialListener(demandOnly)
        IronSource.setISDemandOnlyRewardedVideoListener(demandOnly)
        IronSource.init(context.getActivity(), appID)
        onInitialized(appID.isNotEmpty(), "App key is empty")
    }

    private fun agent(type: Int, info: NetworkInfo): AdAgent {
        val instance = info.getSettings().optString("instance_id")
        return when {
            instance.isNotEmpty() -> demandOnly.createAgent(type, instance)
            type == 2 -> IronSourceInterstitialAgent()
            else -> IronSourceRewardedAgent()
        }
    }

    override fun initInterstitial(info: NetworkInfo) = agent(2, info)

    override fun initRewarded(info: NetworkInfo) = agent(4, info)

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent {
        val instance = info.getSettings().optString("instance_id")
        return if (instance.isNotEmpty()) IronSourceDemandOnlyBannerAgent(instance) else IronSourceBannerAgent()
    }
}
