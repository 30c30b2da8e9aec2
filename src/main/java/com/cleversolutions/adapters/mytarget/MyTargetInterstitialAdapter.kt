/*
 * Loads and shows a fullscreen ad for one slot through a b_2 instance that takes this adapter as
 * its listener, so load, display, click, dismiss and no-ad events reach the agent. loadAd only
 * posts the show start; onShowStarted replaces any earlier instance and loads it. showAd and
 * isReady both require the instance's b to be non-null, and showAd fires the bidder's win URL once
 * before presenting.
 */
package com.cleversolutions.adapters.mytarget

import com.cleversolutions.ads.UserData
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.internal.AppContextProvider
import h7.b_2

class MyTargetInterstitialAdapter(
    private val slotId: Int,
    private val bid: MyTargetBidder?
) : AdAgent(), b_2.b_3 {

    var interstitialAd: b_2? = null

    override fun onShowStarted() {
        // The previous instance is passed to e() first; a throw is only logged so loading
        // continues.
        try {
            interstitialAd?.e()
        } catch (e: Throwable) {
            logError("On destroy error: $e")
        }

        val ad = b_2(slotId, (sharedContext as AppContextProvider).getApplication())
        ad.e = this
        interstitialAd = ad

        // With a bid id, loading goes through c(it) and returns early, so the custom params and
        // load() below run only without a bid.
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

    override fun onNoAd(reason: String, ad: b_2) {
        postAction(reason, 3, -1f)
    }

    override fun onVideoCompleted(ad: b_2?) {}

    override fun onClick(ad: b_2?) {
        onAdClicked()
    }

    override fun onLoad(ad: b_2) {
        onAdLoaded()
    }

    override fun onDismiss(ad: b_2?) {
        onAdClosed2()
    }

    override fun onDisplay(ad: b_2?) {
        onAdShown()
    }

    override fun loadAd() {
        postShowStarted()
    }

    /**
     * Ready only when the base agent is ready and the current instance's b is set.
     */
    override fun isReady(): Boolean {
        return super.isReady() && interstitialAd?.b != null
    }

    override fun showAd() {
        val ad = interstitialAd
        if (ad == null || ad.b == null) {
            onShowFailed("Ad not ready")
            return
        }
        // winUrl is cleared before firing, so it is sent at most once even if showAd runs again.
        bid?.let {
            it.winUrl?.let { url ->
                it.winUrl = null
                BidAgent.fireUrl(url, null)
            }
        }
        ad.d(activity)
    }

    override fun onDestroy(context: Any?) {
        // e() runs only when the passed object is a b_2.
        if (context is b_2) {
            context.e()
        }
    }

    override fun getLabel(): String {
        return slotId.toString()
    }

    override fun getAdapterVersion(): String = "5.16.3"

    override fun dispose() {
        super.dispose()
        // Releases the held instance on the main thread, then drops the reference so isReady turns
        // false.
        callOnMainThread(interstitialAd)
        interstitialAd = null
    }
}
