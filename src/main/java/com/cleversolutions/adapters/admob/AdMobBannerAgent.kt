/*
 * Shows an AdMob banner through the mediation ViewAgent. loadAd creates the AdView once and posts
 * onShowStarted. That step makes the view visible, picks an AdSize, wires the click, load and
 * failure listeners and starts the request. Paid events come back through onPaidEvent as revenue,
 * and onStart and onStop resume and pause the view.
 */
package com.cleversolutions.adapters.admob

import android.graphics.Color
import android.view.View
import androidx.annotation.MainThread
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.ViewAgent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.play.core.appupdate.q_2

internal class AdMobBannerAgent(
    private val adUnitId: String,
    private val request: AdRequest.Builder
) : ViewAgent(false), OnPaidEventListener {

    /**
     * Created by loadAd and cleared by dispose; onShowStarted reads it with !!, so loadAd must
     * have run first.
     */
    var bannerView: BaseAdView? = null
    private val casChecked = false

    override fun loadAd() {
        if (bannerView == null) {
            bannerView = AdView(sharedContext.getApplication())
        }
        if (!casChecked) {
            // A negative interval means the default of 30
            val interval = CAS.settings.bannerRefresh
            // autoRemove is true only when the effective refresh interval is under 30: a setting
            // of 15 gives true, while -1 becomes 30 and gives false.
            autoRemove = (if (interval < 0) 30 else interval) < 30
        }
        postShowStarted()
    }

    @MainThread
    override fun onShowStarted() {
        val bannerView = bannerView!!
        bannerView.visibility = View.VISIBLE
        // If visibility not changed - addView was blocked by OS
        if (bannerView.visibility != View.VISIBLE) {
            // Thrown before any size, unit id or listener is set, so a blocked view never starts a
            // request.
            throw Error("Ad blocked by OS")
        }

        bannerView.setBackgroundColor(Color.TRANSPARENT)

        val size = adSize
        // Mode 2 gives an anchored adaptive size for the current orientation from the width, and
        // mode 3 gives an inline adaptive size from width and height. Any other mode falls back to
        // a fixed size by sizeType: sizeType 1 gives LEADERBOARD, 2 gives MEDIUM_RECTANGLE, and 0
        // gives BANNER.
        val gmsSize = when (size.mode) {
            2 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                sharedContext.getApplication(), size.width
            )
            3 ->
                // In Android AdMob detect "is landscape" automatically
                AdSize.getInlineAdaptiveBannerAdSize(size.width, size.height)
            else -> when (sizeType) {
                1 -> AdSize.LEADERBOARD
                2 -> AdSize.MEDIUM_RECTANGLE
                else -> AdSize.BANNER
            }
        }
        bannerView.setAdSize(gmsSize)
        bannerView.adUnitId = adUnitId
        // Forwards clicks and successful loads to this agent, and hands load errors together with
        // the agent to q_2.f.
        bannerView.adListener = object : AdListener() {
            override fun onAdClicked() {
                this@AdMobBannerAgent.onAdClicked()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                q_2.f(this@AdMobBannerAgent, error)
            }

            override fun onAdLoaded() {
                this@AdMobBannerAgent.onAdLoaded()
            }
        }
        bannerView.setOnPaidEventListener(this)
        // Size, unit id and all listeners are set before this call, so every callback of this
        // request reaches the agent.
        bannerView.loadAd(request.build())
    }

    override val view: View?
        get() = bannerView

    override fun onStart() {
        bannerView?.resume()
    }

    override fun onStop() {
        bannerView?.pause()
    }

    override fun getAdapterVersion(): String {
        return "21.5.0"
    }

    override fun getLabel(): String? {
        return bannerView?.responseInfo?.responseId
    }

    override fun dispose() {
        super.dispose()
        // The view is passed to callOnMainThread before the field is cleared; onDestroy destroys
        // the object only when it is an AdView.
        callOnMainThread(bannerView)
        bannerView = null
    }

    override fun onDestroy(obj: Any?) {
        super.onDestroy(obj)
        (obj as? AdView)?.destroy()
    }

    override fun onPaidEvent(value: AdValue) {
        // valueMicros counts millionths of a currency unit, so 250000 becomes 0.25.
        onRevenue(value.valueMicros / 1e6, 1)
    }
}
