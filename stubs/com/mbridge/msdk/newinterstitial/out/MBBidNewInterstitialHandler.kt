// Stand-in for Mintegral's interstitial handler (see com/mbridge/msdk/out/MBridgeSDK.kt).
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import com.mbridge.msdk.out.MBBidHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

interface NewInterstitialListener {
    fun onLoadCampaignSuccess(id: MBridgeIds?)
    fun onResourceLoadSuccess(id: MBridgeIds?)
    fun onResourceLoadFail(id: MBridgeIds?, message: String?)
    fun onAdShow(id: MBridgeIds?)
    fun onAdClose(id: MBridgeIds?, info: RewardInfo?)
    fun onShowFail(id: MBridgeIds?, message: String?)
    fun onAdClicked(id: MBridgeIds?)
    fun onVideoComplete(id: MBridgeIds?)
    fun onAdCloseWithNIReward(id: MBridgeIds?, info: RewardInfo?)
    fun onEndcardShow(id: MBridgeIds?)
}

class MBBidNewInterstitialHandler(context: Context, placementId: String, unitId: String) : MBBidHandler(context, placementId, unitId) {
    private var listener: NewInterstitialListener? = null

    fun setInterstitialVideoListener(listener: NewInterstitialListener?) {
        this.listener = listener
    }

    fun loadFromBid(token: String?) = load(token, {
        listener?.onLoadCampaignSuccess(ids)
        listener?.onResourceLoadSuccess(ids)
    }, { listener?.onResourceLoadFail(ids, it) })

    /**
     * Unlike Mintegral's handler, which plays the ad, this shows a blank screen and reports only
     * show and close, with null reward info.
     */
    fun showFromBid() = showBlank({ listener?.onAdShow(ids) }, { listener?.onAdClose(ids, null) })
}
