/*
 * Runs a server-side bid for one slot and then creates the ad agent that uses it. requestBid
 * builds an OpenRTB-style JSON request with a fresh auctionId, describing either a sized banner or
 * a fullscreen video impression, and posts it. onBidLoaded parses the reply and reports either
 * success or a BidError. notifyWin fills the macros in the bid's burl into winUrl, which the
 * created adapter fires once when shown or stopped. createAgent chooses the adapter by adType and
 * passes this bidder so it can read bidId and winUrl.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.adapters.MyTargetAdapter
import com.cleversolutions.ads.AdSize2
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.internal.bidding.BidRequestWriter
import com.cleversolutions.internal.bidding.DeviceInfo
import i7.c_2
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer

class MyTargetBidder(
    adType: Int,
    data: NetworkInfo2,
    private val slotId: Int,
    private val bannerConfig: AdSize2?,
    private val adapter: MyTargetAdapter
) : BidAgent(adType, data) {

    /**
     * Billing URL with filled macros. It is set by notifyWin and cleared by requestBid and by
     * whichever adapter fires it.
     */
    var winUrl: String? = null

    /**
     * Null when there is no bid or bid JSON; optString yields an empty string when the id key is
     * missing.
     */
    val bidId: String? get() = bid?.bidJson?.optString("id")

    @Throws(JSONException::class)
    override fun requestBid(request: BidRequestWriter) {
        // Without a known device IP no request is sent and an error is reported instead.
        if (DeviceInfo.userIP.isEmpty()) {
            handleError("Ip Address can not be null")
            return
        }
        // This token is sent as user.ext.buyeruid further down.
        val token = c_2.a(request.context)
        // Drops any win URL from an earlier auction so a stale one can't be fired for this bid.
        winUrl = null
        // A null banner height means a fullscreen format; otherwise the height selects one of
        // three banner sizes below.
        val sizeType = bannerConfig?.height
        // The same fresh id serves as request id, impression id and companion ad id.
        auctionId = UUID.randomUUID().toString()
        val body = JSONStringer()
        body.`object`().key("id").value(auctionId)
            .key("imp").array().`object`()
            .key("id").value(auctionId)
            .key("tagid").value(slotId.toString())

            .key("displaymanager").value("myTarget")
            .key("displaymanagerver").value("5.16.3")
            .also { request.writeBidFloor(body) }
        if (sizeType == null) {
            // Fullscreen formats: video, with an extra banner for interstitial
            if (adType == 2) {
                body.key("banner").`object`()
                    .key("pos").value(7L)
                    .also { request.writeScreen(body) }
                    .endObject()
                // instl 1 marks the impression as interstitial, which only adType 2 gets.
                body.key("instl").value(1L)
            }
            // skip is 0 for adType 4, which createAgent maps to the rewarded adapter, and 1 for
            // every other fullscreen type.
            body.key("video").`object`().also { request.writeScreen(body) }
                .key("mimes").array().value("video/mp4").endArray()
                .key("minduration").value(5L)
                .key("maxduration").value(60L)
                .key("companiontype").value(1L)
                .key("protocols").array().value(3L).value(4L).endArray()
                .key("skip").value(if (adType == 4) 0L else 1L)
                .key("pos").value(7L)
                .key("companionad").array().`object`()
                .key("id").value(auctionId)
                .key("btype").array().value(4L).endArray()
                .key("pos").value(4L)
                .endObject().endArray()
                .endObject()
        } else {
            body.key("banner").`object`()
            when {
                // For example, height 250 gives 300x250, 100 gives 728x90, and 50 gives 320x50.
                sizeType > 249 -> body.key("h").value(250L).key("w").value(300L)
                sizeType > 89 -> body.key("h").value(90L).key("w").value(728L)
                else -> body.key("h").value(50L).key("w").value(320L)
            }
            body.endObject()
        }
        // Closes the impression object; the next line closes the imp array before the app, device,
        // regs, user and ext sections.
        body.endObject()
        body.endArray().key("app").`object`()
            .key("id").value(adapter.appID)
            .also { request.writeApp(body) }
            .endObject()
            .key("device").`object`()
            .also { request.writeDevice(body) }
            .endObject()
            .key("regs").`object`()
            .also { BidRequestWriter.writeRegulation(body) }
            .endObject()
            .key("user").`object`()
            .key("id").value(DeviceInfo.advertisingId)
            .key("ext").`object`()
            .key("buyeruid").value(token)
            .endObject()
            .also { BidRequestWriter.writeUser(body) }
            .endObject()
            .key("ext").`object`()
            .key("pid").value(adapter.sspId)
            .endObject()
            .also { BidRequestWriter.writeAuction(body) }
            .endObject()

        postBidRequest("https://ad.mail.ru/api/bid", body.toString())
    }

    /**
     * parseBid fills bid. A null bid is treated as a no-bid, and its nbr code becomes the message;
     * nbr 5 gives the proxy message, and a missing nbr reads as 0, giving "Unknown Error".
     */
    override fun onBidLoaded(json: JSONObject) {
        parseBid(json)
        val bidData = bid
        if (bidData == null) {
            val errMessage = when (json.optInt("nbr")) {
                1 -> "Technical Error"
                2 -> "Invalid Request"
                3 -> "Known Web Spider"
                4 -> "Suspected Non-Human Traffic"
                5 -> "Cloud, Data center, or Proxy IP"
                6 -> "Unsupported Device"
                7 -> "Blocked Publisher or Site"
                8 -> "Unmatched User"
                9 -> "Daily Reader Cap Met"
                10 -> "Daily Domain Cap Met"
                else -> "Unknown Error"
            }
            handleError(BidError(0, errMessage, json))
            return
        }
        // The check is true when the bid JSON is null, when its id is empty and when the id is
        // missing, since optString then returns an empty string.
        if (bidData.bidJson?.optString("id")?.isEmpty() != false) {
            handleError(BidError(0, "Bid ID is empty", json))
            return
        }
        handleBidSuccess()
    }

    override fun notifyWin(bidPrice: Double, callback: BidCallback) {
        // Null when there is no bid or burl is missing or empty; otherwise burl with macros filled
        // for the winning price. It is set before the base notifyWin runs.
        winUrl = bid?.let {
            it.bidJson?.optString("burl")?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                it.fillMacros(bidPrice, 0, url)
            }
        }
        super.notifyWin(bidPrice, callback)
    }

    /**
     * Any adType other than 1, 2 or 4 throws NotImplementedError.
     */
    override fun createAgent(): AdAgent {
        return when (adType) {
            1 -> MyTargetBannerAdapter(slotId, this)
            2 -> MyTargetInterstitialAdapter(slotId, this)
            4 -> MyTargetRewardedAdapter(slotId, this)
            else -> throw NotImplementedError()
        }
    }
}
