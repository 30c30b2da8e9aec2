// Stand-in for the mediation SDK's Mintegral adapter (not served), which AdapterRegistry loads by
// name: it initialises the Mintegral stand-in with the settings' "app_id" and "app_key" and, since
// Mintegral fills only from bids, gives the first commit's Mintegral bidding agent for their
// "placement_id" and "unit_id".
package com.cleversolutions.adapters

import com.cleversolutions.adapters.mintegral.MintegralBidding
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

class MintegralAdapter : NetworkInitializer("Mintegral"), SDKInitStatusListener {
    private var appKey = ""

    override fun getRequiredVersion() = "16.3.51"

    override fun getVersionAndVerify() = getRequiredVersion()

    override fun prepareSettings(info: NetworkInfo) {
        val settings = info.getSettings()
        appID = settings.optString("app_id", appID)
        appKey = settings.optString("app_key", appKey)
    }

    override fun initMain() = MBridgeSDKFactory.getMBridgeSDK().init(appID, appKey, getContextService().getApplication(), this)

    override fun onInitSuccess() = onInitialized(true, "")

    override fun onInitFail(message: String?) = onInitialized(false, message ?: "")

    override fun initBidding(adType: Int, info: NetworkInfo, size: AdSize?): BidAgent? {
        val settings = info.getSettings()
        val ids = MBridgeIds(settings.getString("placement_id"), settings.getString("unit_id"))
        return MintegralBidding(adType, info, ids, size?.let { BannerSize(0, it.width, it.height) })
    }
}
