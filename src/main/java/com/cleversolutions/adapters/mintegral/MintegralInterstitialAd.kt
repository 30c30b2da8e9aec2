/*
 * Loads and shows a Mintegral bid interstitial from the token that MintegralBidding prepares.
 * loadAd schedules onShowStarted, which creates the handler, registers this object as listener and
 * loads from ids.bidToken. Readiness then needs both the base state and a handler. Resource-load
 * callbacks report loaded or failed, show and close callbacks drive the shown and closed states,
 * and dispose detaches the listener before dropping the handler.
 */
package com.cleversolutions.adapters.mintegral

import com.cleversolutions.ads.mediation.AdAgent
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import kotlin.reflect.o_2

internal class MintegralInterstitialAd(private val ids: MBridgeIds) : AdAgent(), NewInterstitialListener {

    private var interstitialHandler: MBBidNewInterstitialHandler? = null

    override fun onShowStarted() {
        val handler = MBBidNewInterstitialHandler(context, ids.placementId, ids.unitId)
        handler.setInterstitialVideoListener(this)
        handler.loadFromBid(ids.bidToken)
        // Stored after loadFromBid is called; isReady stays false until this assignment.
        interstitialHandler = handler
    }

    override fun isReady(): Boolean {
        return super.isReady() && interstitialHandler != null
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun showAd() {
        val handler = interstitialHandler
        // Shows only when a handler exists and reports its bid ready; otherwise the show fails
        // with "Ad not ready".
        if (handler != null && handler.isBidReady) {
            handler.showFromBid()
        } else {
            onShowFailed("Ad not ready")
        }
    }

    override fun getLabel(): String? = interstitialHandler?.requestId

    override fun getAdapterVersion(): String = "MAL_16.3.51"

    /**
     * Loaded is reported on resource load; onLoadCampaignSuccess is ignored.
     */
    override fun onResourceLoadSuccess(id: MBridgeIds?) {
        onAdLoaded()
    }

    override fun onResourceLoadFail(id: MBridgeIds?, message: String?) {
        // The message and code of the value built from the SDK message go to postAction together
        // with -1f.
        val error = o_2.d(message)
        postAction(error.message, error.code, -1f)
    }

    override fun onLoadCampaignSuccess(id: MBridgeIds?) {
    }

    override fun onAdShow(id: MBridgeIds?) {
        onAdShown()
    }

    override fun onAdClose(id: MBridgeIds?, info: RewardInfo?) {
        onAdClosed2()
    }

    override fun onVideoComplete(id: MBridgeIds?) {
    }

    override fun onEndcardShow(id: MBridgeIds?) {
    }

    override fun onShowFail(id: MBridgeIds?, message: String?) {
        // A null SDK message becomes "Internal".
        onShowFailed(message ?: "Internal")
    }

    override fun onAdCloseWithNIReward(id: MBridgeIds?, info: RewardInfo?) {
    }

    override fun onAdClicked(id: MBridgeIds?) {
        onAdClicked()
    }

    override fun dispose() {
        super.dispose()
        // The listener is removed before the handler is dropped, so later SDK callbacks do not
        // reach this agent.
        interstitialHandler?.setInterstitialVideoListener(null)
        interstitialHandler = null
    }
}
