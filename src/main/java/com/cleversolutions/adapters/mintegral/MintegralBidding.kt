/*
 * Runs a Mintegral header bid for interstitial, banner or rewarded placements and turns a stored
 * response into an ad agent. requestBid formats the floor and starts a BidManager with this object
 * as listener. The SDK callbacks post a MintegralTask, which validates the response and fills bid,
 * bidResponse, ids.bidToken and expireTime here. createAgent then copies the token into the shared
 * MBridgeIds and builds the matching agent, so it needs a stored response. notifyWin sends at most
 * one win notice per request, and clearBid drops the response so hasBid turns false.
 */
package com.cleversolutions.adapters.mintegral

import android.content.Context
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.MediationInfo
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.internal.bidding.BidRequestWriter
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONObject

internal class MintegralBidding(adType: Int,
                                networkInfo: MediationInfo,
                                val ids: MBridgeIds,
                                private val size: BannerSize?)
    : BidAgent(adType, networkInfo), BidListennning {

    /**
     * Set by MintegralTask after validation; hasBid and createAgent depend on it.
     */
    var bidResponse: BidResponsed? = null
    /**
     * Application context of the last request, used for win and loss notices.
     */
    var context: Context? = null
    /**
     * Set true by each requestBid and cleared by the first notifyWin, so later calls only return a
     * warning.
     */
    private var winNoticePending = false

    override fun onWin(result: BidResult) {
        // Acts only once expireTime has passed: lossReason 2 sends a timeout loss code and any
        // other value sends not-highest price, then the bid is cleared.
        if (expireTime < System.currentTimeMillis()) {
            val lossCode = if (result.lossReason == 2) {
                BidLossCode.bidTimeOut()
            } else BidLossCode.bidPriceNotHighest()
            bidResponse?.sendLossNotice(context, lossCode)
            clearBid()
        }
    }

    override fun notifyWin(lossPrice: Double, callback: BidCallback) {
        if (winNoticePending) {
            winNoticePending = false
            val bid = bidResponse
            if (bid == null) {
                // A missing response fails the callback with code 0 and the message "Failed Win
                // notice: Bid is null Code: 0".
                callback.onBidFailed(BidError(0, buildString {
                    append("Failed Win notice: ")
                    append("Bid is null")
                    append(" Code: ")
                    append(0)
                }))
            } else {
                bid.sendWinNotice(context)
                callback.onBidLoaded(JSONObject())
            }
        } else {
            callback.onBidLoaded(JSONObject().put("warning", "Win notice already send"))
        }
    }

    override fun onFailed(s: String?) {
        // Both SDK callbacks hand work to TaskRunner.postWork as a kind-0 MintegralTask, which
        // does the validation.
        TaskRunner.postWork(
            MintegralTask(0, this, null, s)
        )
    }

    override fun onSuccessed(bidResponsed: BidResponsed?) {
        TaskRunner.postWork(
            MintegralTask(0, this, bidResponsed, "Loaded empty bid")
        )
    }

    override fun requestBid(request: BidRequestWriter) {
        // The token is reset before bidding and is set again only when a valid response arrives.
        ids.bidToken = ""
        winNoticePending = true
        context = request.context.applicationContext
        // The floor keeps at most two decimals with English symbols, e.g. 1.234 becomes "1.23"; a
        // floor of zero or below is sent as null.
        val floor = if (request.bidFloor > 0.0) DecimalFormat(
            "#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        ).format(request.bidFloor) else null

        // Banner placements send their width and height; other types use the plain constructor.
        val manager = if (size != null) {
            BidManager(
                BannerBidRequestParams(
                    ids.placementId, ids.unitId, floor, size.width, size.height
                )
            )
        } else BidManager(ids.placementId, ids.unitId, floor)
        manager.setBidListener(this)
        manager.bid()
    }

    override fun createAgent(): AdAgent {
        // Throws if no response is stored, so call it only while hasBid is true.
        val bidResponse = bidResponse!!
        ids.bidToken = bidResponse.bidToken
        // Ad type 2 builds an interstitial, 1 a banner that needs a non-null size, and 4 a
        // rewarded ad; any other type throws NotImplementedError.
        return when (adType) {
            2 -> {
                MintegralInterstitialAd(ids)
            }
            1 -> {
                MintegralBannerAd(ids, size!!)
            }
            4 -> {
                MintegralRewardedAd(ids)
            }
            else -> throw NotImplementedError()
        }
    }

    override fun clearBid() {
        super.clearBid()
        bidResponse = null
    }

    override fun hasBid(): Boolean {
        // A base bid without a stored response counts as no bid.
        return super.hasBid() && bidResponse != null
    }
}
