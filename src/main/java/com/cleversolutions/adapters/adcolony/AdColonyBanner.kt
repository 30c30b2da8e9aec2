/*
 * Wraps an AdColony banner request for the mediation layer's ViewAgent: loadAd asks AdColony for
 * an ad view in the configured zone, and the nested listener reports the outcome back through the
 * agent. A fill is kept in adView, and exposed through view, only when its zone matches and it can
 * be made visible; unfilled requests become postAction calls with codes. dispose and onDestroy
 * tear the held view down.
 */
package com.cleversolutions.adapters.adcolony

import android.view.View
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.adcolony.sdk.j0_2
import com.adcolony.sdk.w0_2
import com.cleversolutions.ads.mediation.ViewAgent

class AdColonyBanner(private val zone: String, private val adMarkup: String?) :
    ViewAgent() {
    var adView: AdColonyAdView? = null

    private val listener = BannerListener(this)

    class BannerListener(private val agent: AdColonyBanner) :
        AdColonyAdViewListener() {

        override fun onRequestFilled(ad: AdColonyAdView?) {
            if (ad == null) {
                agent.postAction("Loaded Null ad view", 0)
                return
            }
            if (agent.zone == ad.zoneId) {
                ad.visibility = View.VISIBLE
                // Setting VISIBLE may not stick; the ad is then handed to callOnMainThread and
                // reported as blocked instead of loaded.
                if (ad.visibility != View.VISIBLE) {
                    agent.run {
                        callOnMainThread(ad)
                        postAction("Ad blocked by OS", 0, 360f)
                    }
                    return
                }
                agent.run {
                    adView = ad
                    onAdLoaded()
                }
            }
        }

        override fun onRequestNotFilled(zoneInfo: AdColonyZone?) {
            val zoneId = if (zoneInfo != null) {
                // Here zoneId is the empty string instead of zoneInfo.a, and a failure is posted
                // only when zoneId equals zone.
                if (!j0_2.i() || j0_2.f().B || j0_2.f().C) {
                    AdColonyZone.b()
                    ""
                } else zoneInfo.a
            } else null
            if (zoneInfo != null && agent.zone == zoneId) {
                // A zone whose d is not 1 is reported with code 6; otherwise c() chooses between
                // No Fill with code 3 and an invalid zone with code 0.
                if (zoneInfo.d != 1)
                    agent.postAction("Ad Zone have not Banner format", 6)
                else
                    if (zoneInfo.c()) agent.postAction("No Fill", 3)
                    else agent.postAction("Ad Zone invalid", 0)
            }
        }

        override fun onClicked(ad: AdColonyAdView?) {
            agent.onAdClicked()
        }
    }

    override fun onDestroy(obj: Any?) {
        super.onDestroy(obj)
        (obj as? AdColonyAdView)?.b()
    }

    override fun loadAd() {
        val appID = AdColony.i()
        // An empty app ID ends the load early with a posted failure instead of a request.
        if (appID.isEmpty()) {
            postAction("Not initialized", 0, 5.0f)
            return
        }
        val adOptions = AdColonyAdOptions().apply {
            adMarkup?.let { w0_2.i(a, "adm", it) }
        }
        AdColony.requestAdView(
            zone, listener, when (sizeType) {
                1 -> AdColonyAdSize.e
                2 -> AdColonyAdSize.c
                else -> AdColonyAdSize.d
            }, adOptions
        )
    }

    override fun getAdUnitId(): String {
        return zone
    }

    override fun getAdapterVersion(): String {
        return "4.8.0"
    }

    override val view: View?
        get() = adView

    override fun dispose() {
        // The view goes to callOnMainThread, then the field is cleared so view returns null.
        super.dispose()
        callOnMainThread(adView)
        adView = null
    }
}
