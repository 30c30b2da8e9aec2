// Stand-in for Yandex Mobile Ads' rewarded ad (see common/MobileAds.kt): a blank full-screen ad
// that rewards once it is closed.
package com.yandex.mobile.ads.rewarded

import android.content.Context
import com.yandex.mobile.ads.common.FullScreenAd
import com.yandex.mobile.ads.common.FullScreenAdEventListener

class RewardedAd(context: Context) : FullScreenAd<RewardedAdEventListener>(context) {
    fun setRewardedAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    fun show() = showBlank { listener?.onRewarded(Reward(1, "reward")) }
}

class Reward(val amount: Int, val type: String)

interface RewardedAdEventListener : FullScreenAdEventListener {
    fun onRewarded(reward: Reward)
}
