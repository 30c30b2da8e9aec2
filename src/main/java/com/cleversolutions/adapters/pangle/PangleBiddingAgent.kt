/*
 * Runs a Pangle bid by actually loading an ad and reading the price it carries. requestBid builds
 * a format-specific agent, attaches it and starts loading with this as load listener. onUnitLoaded
 * turns the ad's "price" extra into bid and flags before calling super. After the auction,
 * notifyWin calls win on Pangle's bidding client, and onWin calls loss with a mapped network id
 * and reason code. The loaded agent is the shared state: hasBid needs it ready and createAgent
 * hands it over.
 */
package com.cleversolutions.adapters.pangle

import com.cleversolutions.ads.bidding.Bid
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.internal.bidding.BidController
import com.cleversolutions.internal.bidding.BidRequestWriter
import org.json.JSONObject
import java.util.Locale

internal class PangleBiddingAgent(
    adType: Int, data: NetworkInfo2,
    private val placementId: String
) : BidAgent(adType, data) {

    override fun hasBid(): Boolean {
        // A price alone is not enough; the loaded agent must also report ready.
        return super.hasBid() && agent?.isReady() == true
    }

    override fun createAgent(): AdAgent {
        // Throws if no agent has been attached yet, so it relies on requestBid having run.
        return agent!!
    }

    override fun requestBid(request: BidRequestWriter) {
        // 1: banner, 2: interstitial, 4: rewarded
        val unit = when (adType) {
            1 -> PangleBannerAgent(placementId)
            2 -> PangleInterstitialAgent(placementId)
            4 -> PangleRewardedAgent(placementId)
            else -> return handleError("Not supported format")
        }
        attachAgentToManager(unit)
        // The listener is set before startLoading so the load result reaches onUnitLoaded.
        unit.setLoadListener(this)
        unit.startLoading()
    }

    override fun onUnitLoaded(agent: AdAgent) {
        // Callbacks from an agent that is not the current one are ignored.
        if (this.agent != agent) return
        val client = agent as? PangleAdHandle
        val mediaExtra = client?.getPangleAd()?.mediaExtraInfo
        if (mediaExtra == null)
            return onBidFailed(BidError(0, "Loaded but ad info is null", null))
        // Any Number type is accepted; a missing or non-numeric price fails the bid.
        val price = (mediaExtra["price"] as? Number)?.toDouble()
        if (price == null) return onBidFailed(BidError(0, "Loaded but price is null", null))
        // Example: price 1.5 gives flags 1 and Bid(1.5). Price 0 gives flags 2 and Bid(lastPrice)
        // when lastPrice is above 0, otherwise Bid(0.001).
        if (price > 0f) {
            flags = 1
            bid = Bid(price)
        } else {
            agent.logError("Loaded with unknown price")
            flags = 2
            bid = Bid(lastPrice.takeIf { it > 0 } ?: 0.001)
        }
        super.onUnitLoaded(agent)
    }

    override fun notifyWin(price: Double, callback: BidCallback) {
        val client = (agent as? PangleAdHandle)?.getPangleBidding()
        if (client == null) {
            callback.onBidFailed(BidError(0, "Bid client is null", null))
            return
        }
        client.win(price)
        // The win is reported to Pangle before success is signalled, with an empty JSON payload.
        callback.onBidLoaded(JSONObject())
    }

    override fun onWin(bidResult: BidResult) {
        val client = (agent as? PangleAdHandle)?.getPangleBidding() ?: return
        // Example: "Vungle" becomes "vungle", and both "MAX" and "AppLovin" become "applovin".
        val pid = when (bidResult.network) {
            "MAX" -> "applovin"
            "Facebook" -> "fan"
            "Tapjoy" -> "tapjoy"
            "AppLovin" -> "applovin"
            "IronSource" -> "is"
            "AdMob" -> "admob"
            else -> bidResult.network.lowercase(Locale.ENGLISH)
        }
        // Example: 103 maps to "102", and an unlisted code such as 5 maps to "1".
        val reason = when (bidResult.lossReason) {
            100 -> "100"
            102, 103 -> "102"
            2 -> "2"
            else -> "1"
        }
        client.loss(bidResult.price, reason, pid)
        // This line is reached only when a bidding client exists, because of the early return
        // above.
        clearBid()
    }
}
