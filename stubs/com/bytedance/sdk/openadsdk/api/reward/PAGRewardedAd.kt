// Stand-in for Pangle's rewarded ad (see api/PangleAd.kt): a blank full-screen ad that rewards
// once it is closed.
package com.bytedance.sdk.openadsdk.api.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGAd
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGLoadListener

class PAGRewardedRequest

class PAGRewardItem(val rewardAmount: Int, val rewardName: String)

class PAGRewardedAd private constructor(slotId: String) : PAGAd(slotId) {
    private var listener: PAGRewardedAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGRewardedAdInteractionListener?) {
        this.listener = listener
    }

    fun show(activity: Activity?) = show(activity, { listener?.onAdShowed() }, {
        // The reward is always one unit named "reward", while Pangle takes the reward's amount and
        // name from the slot's settings.
        listener?.onUserEarnedReward(PAGRewardItem(1, "reward"))
        listener?.onAdDismissed()
    })

    companion object {
        @JvmStatic
        fun loadAd(slotId: String, request: PAGRewardedRequest, listener: PAGRewardedAdLoadListener) =
            load(slotId, { PAGRewardedAd(slotId) }, listener::onAdLoaded, listener::onError)
    }
}

interface PAGRewardedAdLoadListener : PAGLoadListener<PAGRewardedAd>

interface PAGRewardedAdInteractionListener : PAGAdInteractionListener {
    fun onUserEarnedReward(item: PAGRewardItem?)
    fun onUserEarnedRewardFail(code: Int, message: String?)
}
