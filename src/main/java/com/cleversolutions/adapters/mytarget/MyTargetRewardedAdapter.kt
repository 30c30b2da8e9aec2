/*
 * Loads and shows a rewarded ad for one slot through a d_2 instance that takes this adapter as its
 * listener. Its events map to the agent's loaded, shown, clicked and closed calls, and the reward
 * sets the shown flag. loadAd posts the show start, and onShowStarted builds a new instance that
 * loads by bid id when the bidder has one, or otherwise with age and gender from CAS.userData.
 * showAd checks the instance's b, fires the bidder's win URL once, and then presents.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.UserData
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.internal.AppContextProvider
import h7.c_2
import h7.d_2

class MyTargetRewardedAdapter(
    private val slotId: Int,
    private val bid: MyTargetBidder?
) : AdAgent(), d_2.b_2 {

    var rewardedAd: d_2? = null

    override fun onShowStarted() {
        val ad = d_2(slotId, (sharedContext as AppContextProvider).getApplication())
        ad.e = this
        rewardedAd = ad

        // A bid id loads through c(it) and returns early, skipping the custom params and load().
        bid?.bidId?.let {
            logInfo("Load with bid: $it")
            ad.c(it)
            return
        }
        ad.customParams.run {
            val consent: UserData = CAS.userData
            f(consent.age)
            // Unrecognised values are passed on as -1
            h(
                when (consent.gender) {
                    1 -> 1
                    2 -> 2
                    else -> -1
                }
            )
        }
        ad.load()
    }

    override fun onNoAd(reason: String, ad: d_2) {
        // The reason is posted with code 3 and price -1f, as in the other adapters.
        postAction(reason, 3, -1f)
    }

    override fun onClick(ad: d_2?) {
        onAdClicked()
    }

    override fun onDisplay(ad: d_2?) {
        onAdShown()
    }

    override fun onDismiss(ad: d_2?) {
        onAdClosed2()
    }

    override fun onLoad(ad: d_2) {
        onAdLoaded()
    }

    override fun onReward(reward: c_2, ad: d_2?) {
        // Only the shown flag is set; the c_2 reward value is not read.
        setFlagShown()
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun isReady(): Boolean {
        // Both the base readiness and a non-null b on the current instance are required.
        return super.isReady() && rewardedAd?.b != null
    }

    override fun showAd() {
        val ad = rewardedAd
        if (ad == null || ad.b == null) {
            onShowFailed("Ad not ready")
            return
        }
        // Nulling winUrl before firing keeps a repeated showAd from sending it twice.
        bid?.let {
            it.winUrl?.let { url ->
                it.winUrl = null
                BidAgent.fireUrl(url, null)
            }
        }
        ad.d(activity)
    }

    override fun onDestroy(context: Any?) {
        if (context is d_2) {
            context.e()
        }
    }

    override fun getLabel(): String {
        return slotId.toString()
    }

    override fun getAdapterVersion(): String = "5.16.3"

    override fun dispose() {
        super.dispose()
        callOnMainThread(rewardedAd)
        rewardedAd = null
    }
}
