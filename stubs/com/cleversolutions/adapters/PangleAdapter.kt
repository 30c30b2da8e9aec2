// Stand-in for the mediation SDK's Pangle adapter (not served), which AdapterRegistry loads by
// name: it initialises the Pangle stand-in with the settings' "app_id" and creates the first
// commit's Pangle agents for their "unit_id" (the slot id).
package com.cleversolutions.adapters

import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.cleversolutions.adapters.pangle.PangleBannerAgent
import com.cleversolutions.adapters.pangle.PangleInterstitialAgent
import com.cleversolutions.adapters.pangle.PangleRewardedAgent
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.BannerAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer

class PangleAdapter : NetworkInitializer("Pangle"), PAGSdk.PAGInitCallback {
    override fun getRequiredVersion() = "5.0.0.8"

    override fun getVersionAndVerify() = PAGSdk.getSDKVersion()

    override fun prepareSettings(info: NetworkInfo) {
        appID = info.getSettings().optString("app_id", appID)
    }

    override fun initMain() = PAGSdk.init(getContextService().getApplication(), PAGConfig.Builder().appId(appID).build(), this)

    override fun success() = onInitialized(true, "")

    override fun fail(code: Int, message: String) = onInitialized(false, message)

    override fun initInterstitial(info: NetworkInfo): AdAgent = PangleInterstitialAgent(info.getSettings().getString("unit_id"))

    override fun initRewarded(info: NetworkInfo): AdAgent = PangleRewardedAgent(info.getSettings().getString("unit_id"))

    override fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent = PangleBannerAgent(info.getSettings().getString("unit_id"))
}
