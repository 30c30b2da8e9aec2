/*
 * Routes IronSource demand-only interstitial and rewarded callbacks, which carry only an instance
 * id, to the agent registered for that id. createAgent builds an agent and posts a
 * RegisterAgentTask to the main thread, which fills interstitialAgents or rewardedAgents.
 * Callbacks for ids not yet or never registered find no agent and are dropped. The two nested
 * agents load and show through static IronSource demand-only calls. On their own, they report only
 * immediate load success and show failure.
 */
package com.cleversolutions.adapters.ironsource

import android.app.Activity

import com.adcolony.sdk.j0_2
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.basement.TaskRunner
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.utils.IronSourceUtils

internal class IronSourceDemandOnlyListener
	: ISDemandOnlyInterstitialListener, ISDemandOnlyRewardedVideoListener {

	// Keyed by instance id, so registering the same id again replaces the earlier agent.
	val interstitialAgents = LinkedHashMap<String, AdAgent>()
	val rewardedAgents = LinkedHashMap<String, AdAgent>()

	fun createAgent(type: Int, adId: String): AdAgent {
		val agent = if (type == 2) {
			DemandOnlyInterstitialAgent(adId)
		} else DemandOnlyRewardedAgent(adId)
		// The agent is returned before it is registered, because registration waits for the main
		// thread.
		TaskRunner.postMain(RegisterAgentTask(type, this, adId, agent))
		return agent
	}

	override fun onInterstitialAdReady(adId: String?) {
		// A null id, or an id with no registered agent, does nothing.
		interstitialAgents[adId]?.onAdLoaded()
	}

	override fun onInterstitialAdLoadFailed(adId: String?, error: IronSourceError?) {
		interstitialAgents[adId]?.let { j0_2.b(it, error) }
	}

	override fun onInterstitialAdOpened(adId: String?) {
		interstitialAgents[adId]?.onAdShown()
	}

	override fun onInterstitialAdClosed(adId: String?) {
		interstitialAgents[adId]?.onAdClosed2()
	}

	override fun onInterstitialAdShowFailed(adId: String?, error: IronSourceError?) {
		// A null error is reported as "Empty error".
		interstitialAgents[adId]?.onShowFailed(error?.errorMessage ?: "Empty error")
	}

	override fun onInterstitialAdClicked(adId: String?) {
		interstitialAgents[adId]?.onAdClicked()
	}

	override fun onRewardedVideoAdOpened(adId: String?) {
		rewardedAgents[adId]?.onAdShown()
	}

	override fun onRewardedVideoAdClosed(adId: String?) {
		rewardedAgents[adId]?.onAdClosed2()
	}

	override fun onRewardedVideoAdRewarded(adId: String?) {
		rewardedAgents[adId]?.setFlagShown()
	}

	override fun onRewardedVideoAdShowFailed(adId: String?, error: IronSourceError?) {
		rewardedAgents[adId]?.onShowFailed(error?.errorMessage ?: "Empty error")
	}

	override fun onRewardedVideoAdClicked(adId: String?) {
		rewardedAgents[adId]?.onAdClicked()
	}

	override fun onRewardedVideoAdLoadFailed(adId: String?, error: IronSourceError?) {
		rewardedAgents[adId]?.let { j0_2.b(it, error) }
	}

	override fun onRewardedVideoAdLoadSuccess(adId: String?) {
		rewardedAgents[adId]?.onAdLoaded()
	}

	internal class DemandOnlyRewardedAgent(private val instanceId: String?) : AdAgent() {

		override fun getLabel(): String? = instanceId

		override fun getAdapterVersion(): String = IronSourceUtils.getSDKVersion()

		override val isCacheable: Boolean get() = false

		override fun loadAd() {
			// An instance that is already available is reported loaded at once. Otherwise
			// onRewardedVideoAdLoadSuccess or onRewardedVideoAdLoadFailed on the listener finishes
			// the load.
			if (IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
				onAdLoaded()
				return
			}
			IronSource.loadISDemandOnlyRewardedVideo(activity, instanceId)
		}

		override fun showAd() {
			if (IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)) {
				(context as? Activity)?.let {
					ContextProvider.getInstance().updateActivity(it)
				}
				IronSource.showISDemandOnlyRewardedVideo(instanceId)
			} else {
				onShowFailed("Ad Not Ready")
			}
		}
	}

	internal class DemandOnlyInterstitialAgent(private val instanceId: String?) : AdAgent() {

		override fun getLabel(): String? = instanceId

		override fun getAdapterVersion(): String = IronSourceUtils.getSDKVersion()

		override val isCacheable: Boolean get() = false

		override fun loadAd() {
			// Same flow as the rewarded agent, using the interstitial ready check and load call.
			if (IronSource.isISDemandOnlyInterstitialReady(instanceId)) {
				onAdLoaded()
				return
			}
			IronSource.loadISDemandOnlyInterstitial(activity, instanceId)
		}

		override fun showAd() {
			if (IronSource.isISDemandOnlyInterstitialReady(instanceId)) {
				(context as? Activity)?.let {
					ContextProvider.getInstance().updateActivity(it)
				}
				IronSource.showISDemandOnlyInterstitial(instanceId)
			} else {
				onShowFailed("Ad Not Ready")
			}
		}
	}
}
