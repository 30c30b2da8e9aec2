/*
 * Bids for IronSource by loading a real ad. requestBid builds a banner, interstitial or rewarded
 * agent for the ad type and starts it. onUnitLoaded then turns the loaded AdInfo into a network
 * name, a price and an expiry. canUseData collects the network entries whose format is "is", and
 * the entry whose id matches the resolved network name goes back to the agent through setAdData.
 */
package com.cleversolutions.adapters.ironsource

import com.cleversolutions.ads.bidding.Bid
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.internal.bidding.BidRequestWriter
import com.cleversolutions.internal.bidding.DeviceInfo

import java.util.Locale

internal class IronSourceBiddingAgent(adType: Int, data: NetworkInfo2) :
	BidAgent(adType, data) {

	private var networkName = "IronSource"
	private val candidates = ArrayList<NetworkInfo2>(8)

	override fun canUseData(data: NetworkInfo2, format: String): Boolean {
		if (format == "is") {
			candidates.add(data)
			return true
		}
		return false
	}

	override fun hasBid(): Boolean {
		// A bid counts only while the loaded agent still reports ready.
		return super.hasBid() && agent?.isReady() == true
	}

	override fun createAgent(): AdAgent {
		// Throws NullPointerException if agent is still null when this is called.
		return agent!!
	}

	override fun requestBid(writer: BidRequestWriter) {
		networkName = "IronSource"
		// Ad types 1, 2 and 4 are supported, and any other type throws NotImplementedError.
		val newAgent = when (adType) {
			1 -> IronSourceBannerAgent()
			2 -> IronSourceInterstitialAgent()
			4 -> IronSourceRewardedAgent()
			else -> throw NotImplementedError()
		}
		attachAgentToManager(newAgent)
		newAgent.setLoadListener(this)
		newAgent.startLoading()
	}

	override fun onUnitLoaded(agent: AdAgent) {
		// Results from an agent that is no longer the current one are ignored.
		if (agent != this.agent) return

		val provider = agent as? AdInfoProvider
		val info = provider?.getAdInfo()
		if (info == null) {
			handleError(BidError(0, "Loaded but ad info is null", null))
			return
		}
		val rawName = info.adNetwork.lowercase(Locale.ENGLISH)
		agent.logInfo("Loaded raw network name: $rawName")
		networkName = when (rawName) {
			"adcolony" -> "AdColony"
			"admob" -> "AdMob"
			"facebook", "meta" -> "Facebook"
			"ironsource" -> "IronSource"
			"inmobi" -> "InMobi"
			"mintegral" -> "Mintegral"
			"mytarget" -> "myTarget"
			"pangle" -> "Pangle"
			"tapjoy" -> "Tapjoy"
			"unityads" -> "Unity"
			"vungle" -> "Vungle"
			else -> "IronSource"
		}

		val cpm: Double
		// A known revenue is scaled by 1000: revenue 0.0025 gives a CPM of 2.5 with flags 1.
		if (info.revenue > 0.0) {
			flags = 1
			cpm = info.revenue * 1000.0
		} else {
			agent.logError("Loaded with unknown price from $networkName with encrypted CPM ${info.encryptedCPM}")
			flags = 2
			// Without a price, Facebook-like names take the stored Facebook eCPM. Other networks
			// reuse lastPrice if it is positive, or else 0.001.
			cpm = if (networkName == "Facebook"
				|| rawName.contains("facebook", true)
				|| rawName.contains("audience", true)
			) {
				DeviceInfo.getNetworkEcpm(adType, "Facebook")
			} else {
				lastPrice.takeIf { it > 0 } ?: 0.001
			}
		}
		// Null when no collected entry has this id, which leaves the banner agent's name and unit
		// id on their fallbacks.
		val data = candidates.firstOrNull { it.id == networkName }
		provider?.setAdData(data)
		bid = Bid(cpm)
		expireTime = System.currentTimeMillis() + 5 * 60000L // Fixed lifetime of 5 minutes
		super.onUnitLoaded(agent)
	}
}
