/*
 * Loads and shows an AdColony rewarded interstitial for the mediation AdAgent. loadAd requests an
 * interstitial for the zone; the inner listener stores the filled ad and reports show, click,
 * close, expiry and failure events, each only when it concerns the ad currently held. With
 * checkReward set, the zone's reward option is checked on fill and this object registers as reward
 * listener before showing, so onReward marks the ad shown through setFlagShown. dispose calls a()
 * on the held ad and drops it.
 */
package com.cleversolutions.adapters.adcolony

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.adcolony.sdk.AdColonyZone
import com.adcolony.sdk.j0_2
import com.adcolony.sdk.w0_2
import com.cleversolutions.ads.mediation.AdAgent

class AdColonyRewarded(
    private val zone: String, private val adMarkup: String?, private val checkReward: Boolean,
) :
    AdAgent(), AdColonyRewardListener {
    private var ad: AdColonyInterstitial? = null

    private val listener = InterstitialListener()

    inner class InterstitialListener : AdColonyInterstitialListener() {

        override fun onRequestFilled(ad: AdColonyInterstitial?) {
            // A null ad never passes, since zone itself is not null.
            if (zone != ad?.i) return
            if (checkReward) {
                var zoneInfo: AdColonyZone? = null
                // Zone info is looked up only once j0_2.e is true, and an unknown zone gets a new
                // AdColonyZone stored in the shared map; if the lookup is skipped, zoneInfo stays
                // null and the fill is accepted.
                if (!j0_2.e) {
                    android.support.v4.media.e_2.n(
                        0, 1, false,
                        "Ignoring call to AdColony.getZone() as AdColony has not yet been configured."
                    )
                } else {
                    val zones = j0_2.f().u
                    if (zones.containsKey(zone)) {
                        zoneInfo = zones[zone]
                    } else {
                        zoneInfo = AdColonyZone(zone)
                        j0_2.f().u.put(zone, zoneInfo)
                    }
                }
                if (zoneInfo?.i == false) {
                    postAction(
                        "Zone used for rewarded video have no reward option",
                        6
                    )
                    return
                }
            }
            this@AdColonyRewarded.ad = ad
            onAdLoaded()
        }

        override fun onRequestNotFilled(zoneInfo: AdColonyZone?) {
            val zoneId = if (zoneInfo != null) {
                if (!j0_2.i() || j0_2.f().B || j0_2.f().C) {
                    AdColonyZone.b()
                    ""
                } else zoneInfo.a
            } else null
            if (zoneInfo != null && zone == zoneId) {
                // The reverse of the banner check: here a d of 1 is the format error reported with
                // code 6.
                if (zoneInfo.d == 1)
                    postAction(
                        "Ad Zone have invalid format", 6
                    )
                else
                    if (zoneInfo.c()) postAction(
                        "No Fill", 3
                    )
                    else postAction("Ad Zone invalid", 0)
            }
        }

        override fun onOpened(ad: AdColonyInterstitial?) {
            // Matching against the held ad keeps callbacks for stale or other interstitials from
            // reaching the agent.
            if (this@AdColonyRewarded.ad == ad) onAdShown()
        }

        override fun onExpiring(ad: AdColonyInterstitial?) {
            if (this@AdColonyRewarded.ad == ad) postAction("Content expiring", 1001, 0.0f)
        }

        override fun onLeftApplication(ad: AdColonyInterstitial?) {
        }

        override fun onClicked(ad: AdColonyInterstitial?) {
            if (this@AdColonyRewarded.ad == ad) onAdClicked()
        }

        override fun onClosed(ad: AdColonyInterstitial?) {
            if (this@AdColonyRewarded.ad == ad) onAdClosed2()
        }
    }

    override fun loadAd() {
        val appID = AdColony.i()
        if (appID.isEmpty()) {
            postAction("Not initialized", 0, 5.0f)
            return
        }
        val adOptions = AdColonyAdOptions().apply {
            adMarkup?.let { w0_2.i(a, "adm", it) }
        }
        AdColony.requestInterstitial(zone, listener, adOptions)
    }

    override fun isReady(): Boolean {
        // Needs both the base readiness and a held ad.
        return super.isReady() && ad != null
    }

    override fun showAd() {
        val interstitial = ad
        // A missing or expired ad fails at once; otherwise e() is tried, and only a false result
        // falls through to onShowFailed with a hint.
        val message = when {
            interstitial == null -> "Ad not ready"
            interstitial.b() -> "Ad is expired"
            else -> {
                // The reward listener is registered before e() is called.
                if (checkReward) AdColony.setRewardListener(this)
                if (interstitial.e())
                    return
                else "Look at AdColony console for details"
            }
        }
        onShowFailed(message)
    }

    override fun getAdUnitId(): String {
        return zone
    }

    override fun getAdapterVersion(): String {
        return "4.8.0"
    }

    override fun onReward(reward: AdColonyReward?) {
        setFlagShown()
    }

    override fun dispose() {
        super.dispose()
        ad?.a()
        ad = null
    }
}
