/*
 * Loads and shows a Mintegral bid rewarded video from the token that MintegralBidding prepares,
 * following the same flow as the interstitial agent. loadAd schedules onShowStarted, which creates
 * the handler, registers this object as listener and loads from ids.bidToken. Video load callbacks
 * report loaded or failed. On close, the view is counted as completed only when RewardInfo says
 * so. Unlike the interstitial, this agent reports that it is not cacheable.
 */
package com.cleversolutions.adapters.mintegral

import com.cleversolutions.ads.mediation.AdAgent
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import kotlin.reflect.o_2

internal class MintegralRewardedAd(private val ids: MBridgeIds) : AdAgent(), RewardVideoListener {

    private var rewardedHandler: MBBidRewardVideoHandler? = null

    override fun onShowStarted() {
        val handler = MBBidRewardVideoHandler(context, ids.placementId, ids.unitId)
        handler.setRewardVideoListener(this)
        handler.loadFromBid(ids.bidToken)
        rewardedHandler = handler
    }

    override fun isReady(): Boolean {
        return super.isReady() && rewardedHandler != null
    }

    override val isCacheable: Boolean get() = false

    override fun loadAd() {
        postShowStarted()
    }

    override fun showAd() {
        val handler = rewardedHandler
        // Shows only with a handler whose bid is ready; otherwise the show fails with "Ad not
        // ready".
        if (handler != null && handler.isBidReady) {
            handler.showFromBid()
        } else {
            onShowFailed("Ad not ready")
        }
    }

    override fun getLabel(): String? = rewardedHandler?.requestId

    override fun getAdapterVersion(): String = "MAL_16.3.51"

    /**
     * Loaded is signalled on video load success; onLoadSuccess is ignored.
     */
    override fun onVideoLoadSuccess(id: MBridgeIds?) {
        onAdLoaded()
    }

    override fun onLoadSuccess(id: MBridgeIds?) {
    }

    override fun onVideoLoadFail(id: MBridgeIds?, message: String?) {
        // The message and code of the value built from the SDK message go to postAction with -1f.
        val error = o_2.d(message)
        postAction(error.message, error.code, -1f)
    }

    override fun onAdShow(id: MBridgeIds?) {
        onAdShown()
    }

    override fun onAdClose(id: MBridgeIds?, info: RewardInfo) {
        // An incomplete view closes without setFlagShown; a complete one sets it before
        // onAdClosed2 runs.
        if (info.isCompleteView) {
            setFlagShown()
        }
        onAdClosed2()
    }

    override fun onVideoComplete(id: MBridgeIds?) {
    }

    override fun onEndcardShow(id: MBridgeIds?) {
    }

    override fun onShowFail(id: MBridgeIds?, message: String?) {
        onShowFailed(message ?: "Internal")
    }

    override fun onVideoAdClicked(id: MBridgeIds?) {
        onAdClicked()
    }

    override fun dispose() {
        super.dispose()
        // The listener is detached before the handler is dropped, so late callbacks do not reach a
        // disposed agent.
        rewardedHandler?.setRewardVideoListener(null)
        rewardedHandler = null
    }
}
