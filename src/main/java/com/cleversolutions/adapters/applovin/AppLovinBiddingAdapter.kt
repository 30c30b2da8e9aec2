/*
 * Turns a MAX ad load into a bid. requestBid creates an agent for adType (1 banner, 2
 * interstitial, 4 rewarded), attaches it and starts loading. When that agent loads, onUnitLoaded
 * reads its MaxAd, maps the mediated network to a display name, derives an eCPM and stores a Bid
 * that expires five minutes later. canUseData collects NetworkInfo2 entries offered with method
 * "max" into bidList, so the loaded ad can be tagged with the matching network's info. The
 * companion helpers log MAX waterfall responses and turn MaxError codes into postAction calls.
 */
package com.cleversolutions.adapters.applovin

import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.cleversolutions.ads.bidding.Bid
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.internal.bidding.BidRequestWriter
import com.cleversolutions.internal.bidding.DeviceInfo
import java.util.Locale

internal class AppLovinBiddingAdapter(loadManagerKey: Int, data: NetworkInfo2,
                                      val zoneId: String, val adapter: AppLovinSdkAdapter
) : BidAgent(loadManagerKey, data) {

    /**
     * Grows with each accepted canUseData call and is not cleared in this class; duplicates stay,
     * and find uses the first match.
     */
    private val bidList = ArrayList<NetworkInfo2>(8)
    private var networkName = "AppLovin"

    /**
     * Returns the current agent and throws NullPointerException if none is set, so an agent must
     * be attached first, as requestBid does.
     */
    override fun createAgent() = agent!!

    override fun hasBid(): Boolean {
        // A bid counts only while the base check holds and the loaded agent also reports ready.
        return super.hasBid() && agent?.isReady() == true
    }

    override fun requestBid(writer: BidRequestWriter) {
        // Reset parameters
        networkName = "AppLovin"

        // Create new base ad class
        val unit: AdAgent = when(adType) {
            // Any adType other than 1, 2 or 4 throws NotImplementedError before an agent is
            // attached.
            1 -> AppLovinBannerAgent(this)
            2 -> AppLovinInterstitialAgent(this)
            4 -> AppLovinRewardedAgent(this)
            else -> throw NotImplementedError()
        }
        attachAgentToManager(unit)
        unit.setLoadListener(this)
        unit.startLoading()
    }

    // Ad Loadable Listener
    override fun onUnitLoaded(agent: AdAgent) {
        // Callbacks from an agent that is no longer the current one are ignored, so a stale load
        // cannot set the bid.
        if (this.agent != agent) return

        // An agent that is not a WrapperLoader, or one with no MaxAd, fails the bid with BidError
        // code 0.
        val loader = agent as? WrapperLoader
        val internalAd = loader?.getMaxAd()
        if (internalAd == null) {
            handleError(BidError(0, "Loaded but ad info is null", null))
            return
        }
        // Log Bid Networks
        logWaterfall(agent, internalAd.waterfall)

        // Resolve mediated network name
        val networkKey = internalAd.networkName.lowercase(Locale.ENGLISH)
        // Unknown network keys fall back to "AppLovin", and that name is also the id used for the
        // bidList lookup.
        networkName = when(networkKey) {
            "facebook" -> "Facebook"
            "admob" -> "AdMob"
            "applovin" -> "AppLovin"
            "vungle" -> "Vungle"
            "mintegral" -> "Mintegral"
            "adcolony" -> "AdColony"
            "inmobi" -> "InMobi"
            "pangle" -> "Pangle"
            "mytarget" -> "myTarget"
            "tapjoy" -> "Tapjoy"
            else -> "AppLovin"
        }
        // Positive revenue is multiplied by 1000, so 0.0025 becomes an eCPM of 2.5.
        var ecpm = internalAd.revenue
        if (ecpm > 0) {
            ecpm *= 1000
        } else {
            // Revenue is unknown but we have ad ready.
            agent.logError("Loaded with unknown price from $networkName")
            // Facebook or audience networks take a price from DeviceInfo. Others reuse lastPrice
            // when it is positive, else the floor 0.001.
            if (networkName == "Facebook" || networkKey.contains("facebook", true)
                || networkKey.contains("audience", true)) {
                // Try get ECPM for Facebook
                ecpm = DeviceInfo.getNetworkEcpm(adType, "Facebook")
            } else ecpm = lastPrice.takeIf { it > 0.0 } ?: 0.001
        }
        // Try get bidder info
        val info = bidList.find { it.id == networkName }
        // agent.networkInfo is replaced only when bidList holds an entry whose id equals
        // networkName.
        info?.let { agent.networkInfo = it }
        bid = Bid(ecpm)
        // 300000 ms is five minutes from the moment the ad loaded.
        expireTime = System.currentTimeMillis() + 300000L

        // The base handler runs only after bid and expireTime are set, so it sees the new price.
        super.onUnitLoaded(agent)
    }

    override fun canUseData(data: NetworkInfo2, method: String): Boolean {
        // Only data offered with method "max" is kept and accepted; every other method is refused.
        if (method == "max") {
            bidList.add(data)
            return true
        }
        return false
    }

    companion object {
        @JvmStatic
        fun logWaterfall(agent: AdAgent, info: MaxAdWaterfallInfo?) {
            // A null waterfall logs nothing; otherwise there is one log line per mediated network
            // response.
            info ?: return
            info.networkResponses.forEach {
                agent.log("${it.mediatedNetwork.name} ${it.error}" +
                        " with ${it.credentials}", true)
            }
        }

        @JvmStatic
        fun reportError(agent: AdAgent, errorCode: MaxError?) {
            var error: String
            var type: Int

            // 204 maps to "No Fill" with type 3, -1000 and -1001 to the error message with type 2,
            // and other codes to the message with type 0. A null error also counts as "No Fill"
            // with type 3.
            if (errorCode != null) {
                logWaterfall(agent, errorCode.waterfall)
                when (errorCode.code) {
                    204 -> {
                        error = "No Fill"
                        type = 3
                    }
                    -1000, -1001 -> {
                        error = errorCode.message
                        type = 2
                    }
                    else -> {
                        error = errorCode.message
                        type = 0
                    }
                }
            } else {
                error = "No Fill"
                type = 3
            }
            agent.postAction(error, type, -1f)
        }
    }
}
