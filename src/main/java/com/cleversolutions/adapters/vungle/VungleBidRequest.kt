/*
 * Builds an OpenRTB-style bid request for the Vungle RTB endpoint and turns the reply into a
 * banner or interstitial agent. requestBid checks the connection and the bid token, then writes
 * the whole request in one JSONStringer pass and posts it. onBidLoaded parses the reply and either
 * reports success or maps the nbr reason code to an error message. createAgent needs a parsed bid
 * and wraps its markup. The auctionId set in requestBid is reused as both the request id and the
 * single impression id.
 */
package com.cleversolutions.adapters.vungle

import com.cleversolutions.adapters.VungleAdapter
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.bidding.BidRequestWriter
import com.vungle.warren.Vungle
import java.util.UUID
import org.json.JSONObject
import org.json.JSONStringer

internal class VungleBidRequest(
    adType: Int,
    data: NetworkInfo2,
    private val placementId: String,
    private val adapter: VungleAdapter
) : BidAgent(adType, data) {

    override fun onBidLoaded(response: JSONObject) {
        parseBid(response)
        // Copied to a local so the null check smart-casts; bid is a property filled by parseBid,
        // and a null value means the reply held no bid.
        val bid = bid
        if (bid == null) {
            // optInt yields 0 when nbr is absent, so a missing code and code 0 both read "Unknown
            // Error". For example, nbr 3 gives "Known Web Spider", and any value above 10 falls
            // back to "Unknown Error".
            val errorMsg = when (response.optInt("nbr")) {
                0 -> "Unknown Error"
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
            // The raw response is attached to the error with code 3, so the caller can inspect the
            // no-bid reply.
            handleError(BidError(3, errorMsg, response))
            return
        }
        handleBidSuccess()
    }

    override fun requestBid(writer: BidRequestWriter) {
        // Skip the bid request without a network connection
        if (!TaskRunner.isReady()) {
            handleError(BidError(2, "Not connection"))
            return
        }
        // The token is fetched on each call for this placement. A null or empty token, or one
        // shorter than 10 characters, ends the request through handleError and nothing is posted.
        val bidToken = Vungle.getAvailableBidTokens(writer.context, placementId, 0)
        if (bidToken.isNullOrEmpty()) {
            handleError("Bid token is empty")
            return
        }
        if (bidToken.length < 10) {
            handleError("Bid token is invalid")
            return
        }
        // A fresh UUID for every request, written as both the top-level id and the imp id.
        auctionId = UUID.randomUUID().toString()
        val json = JSONStringer()
        // The root object, the imp array and the imp object are left open after this chain, so the
        // banner or video block below can be appended inside the impression.
        json.`object`()
            .key("id").value(auctionId)
            .key("imp").array().`object`()
            .key("id").value(auctionId)
            .key("tagid").value(placementId)
            .key("displaymanager").value("Vungle")
            .key("displaymanagerver").value(adapter.getRequiredVersion())
            .apply { writer.writeBidFloor(this) }
            .key("ext").`object`()
            .key("vungle").`object`()
            .key("bid_token").value(bidToken)
            .endObject().endObject()

        // Both branches send the full screen width and height in pixels, taken from the display
        // metrics.
        val dm = writer.context.resources.displayMetrics
        // adType 1 gets a banner block, matching the banner agent in createAgent; every other type
        // gets a video block.
        if (adType == 1) {
            json.key("instl").value(0)
                .key("banner").`object`()
                .key("w").value(dm.widthPixels)
                .key("h").value(dm.heightPixels)
                .key("pos").value(7)
                .key("topframe").value(1)
                .key("ext").`object`()
                .key("placementtype").value("inline")
                .key("playableonly").value(false)
                .key("allowscustomclosebutton").value(false)
                .endObject()
                .key("btype").array().value(4).endArray()
                .key("battr").array().value(1).value(2).endArray()
        } else {
            json.key("video").`object`()
                .key("w").value(dm.widthPixels)
                .key("h").value(dm.heightPixels)
                .key("mimes").array().value("video/mp4").endArray()
                .key("protocols").array().value(2).value(5).endArray()
                .key("skip").value(1)
                .key("skipmin").value(6)
                .key("skipafter").value(5)
                .key("minduration").value(0)
                .key("maxduration").value(60)
                .key("linearity").value(1)
                .key("minbitrate").value(250)
                .key("maxbitrate").value(9999)
                .key("boxingallowed").value(1)
                .key("playbackmethod").array().value(1).value(2).value(3).value(4).endArray()
                .key("delivery").array().value(2).endArray()
                .key("pos").value(7)
        }
        // Closes the banner or video object, then the imp object and the imp array. The app,
        // device, regs and user sections follow, each filled by the writer helpers inside its own
        // object.
        json.endObject().endObject().endArray()
            .key("app").`object`()
            .key("id").value(adapter.appID)
            .key("publisher").`object`()
            .key("id").value(adapter.publisherId)
            .endObject()
            .apply { writer.writeApp(this) }
            .endObject()
            .key("device").`object`().apply { writer.writeDevice(this) }.endObject()
            .key("regs").`object`().apply { BidRequestWriter.writeRegulation(this) }.endObject()
            .key("user").`object`().apply { BidRequestWriter.writeUser(this) }.endObject()
            .key("at").value(1).apply { BidRequestWriter.writeAuction(this) }
            .endObject()
        // The endpoint path carries adapter.endPointId. Posting is the last step, so every early
        // return above sends no request.
        postBidRequest("https://rtb.ads.vungle.com/bid/t/${adapter.endPointId}", json.toString())
    }

    override fun createAgent(): AdAgent {
        // A successful bid with markup is required here; without one the !! throws
        // NullPointerException.
        val data = bid?.adm!!
        return when (adType) {
            1 -> VungleBannerAd(placementId, data)
            // Types 2 and 4 share the interstitial agent, and any other type throws
            // NotImplementedError.
            2, 4 -> VungleInterstitialAd(placementId, data)
            else -> throw NotImplementedError()
        }
    }

}
