/*
 * Loads and shows an AdMob rewarded ad. loadAd posts onShowStarted, which starts the load with an
 * inline callback that stores the ad and reports it loaded, or hands the failure with the agent to
 * q_2.f. showAd attaches the shared AdMobFullScreenListener and shows with this agent as reward
 * listener, so an earned reward marks the agent through setFlagShown.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.mediation.AdAgent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.appupdate.q_2

internal class AdMobRewardedAgent(
    private val adUnitId: String,
    val request: AdRequest.Builder
) : AdAgent(), OnUserEarnedRewardListener {

    var rewardedAd: RewardedAd? = null
    val callback = AdMobFullScreenListener(this)

    /**
     * The load starts here with the application context; the ad appears only when showAd runs.
     */
    override fun onShowStarted() {
        RewardedAd.load(sharedContext.getApplication(), adUnitId, request.build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    // Stored before onAdLoaded so isReady already returns true when listeners hear
                    // of the load.
                    rewardedAd = ad
                    this@AdMobRewardedAgent.onAdLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    q_2.f(this@AdMobRewardedAgent, error)
                }
            })
    }

    override fun isReady(): Boolean {
        // Holds only between a successful load and dispose, which clears the ad.
        return super.isReady() && rewardedAd != null
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun showAd() {
        val rewardedAd = rewardedAd
        if (rewardedAd == null) {
            onShowFailed("Ad not ready")
            return
        }
        rewardedAd.fullScreenContentCallback = callback
        rewardedAd.onPaidEventListener = callback
        // This agent receives onUserEarnedReward, while the content callback handles impression,
        // click, close and revenue.
        rewardedAd.show(activity, this)
    }

    override fun getLabel(): String? {
        return rewardedAd?.responseInfo?.responseId
    }

    override fun getAdapterVersion(): String {
        return "21.5.0"
    }

    override fun onUserEarnedReward(item: RewardItem) {
        setFlagShown()
    }

    override fun dispose() {
        // Detaching the callback keeps later events of the old ad from reaching this agent.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        super.dispose()
    }

}
