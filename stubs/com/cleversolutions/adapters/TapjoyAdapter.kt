// Stand-in for the mediation SDK's Tapjoy adapter (not served), which AdapterRegistry loads by
// name: it connects the Tapjoy stand-in with the settings' "app_id" (the SDK key) and creates the
// first commit's Tapjoy agent for their "unit_id" (the placement name).
package com.cleversolutions.adapters

import com.cleversolutions.adapters.tapjoy.TapjoyVideoAd
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy

class TapjoyAdapter : NetworkInitializer("Tapjoy"), TJConnectListener {
    override fun getRequiredVersion() = "12.11.1"

    override fun getVersionAndVerify() = Tapjoy.getVersion()

    override fun prepareSettings(info: NetworkInfo) {
        appID = info.getSettings().optString("app_id", appID)
    }

    override fun initMain() = Tapjoy.connect(getContextService().getApplication(), appID, this)

    override fun onConnectSuccess() = onInitialized(true, "")

    override fun onConnectFailure() = onInitialized(false, "Connect failed")

    override fun initInterstitial(info: NetworkInfo): AdAgent = TapjoyVideoAd(info.getSettings().getString("unit_id"))

    override fun initRewarded(info: NetworkInfo): AdAgent = TapjoyVideoAd(info.getSettings().getString("unit_id"))
}
