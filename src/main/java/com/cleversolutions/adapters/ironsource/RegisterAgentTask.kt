/*
 * When run, stores one agent under its instance id in the listener's interstitial or rewarded map,
 * on whichever thread the task was posted to.
 */
package com.cleversolutions.adapters.ironsource

import com.cleversolutions.ads.mediation.AdAgent

internal class RegisterAgentTask(
	private val type: Int,
	private val owner: IronSourceDemandOnlyListener,
	private val agentId: String,
	private val agent: AdAgent
) : Runnable {

	override fun run() {
		// Type 2 is interstitial, any other is rewarded
		(if (type == 2) owner.interstitialAgents else owner.rewardedAgents)[agentId] = agent
	}

}
