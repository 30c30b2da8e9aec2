/*
 * Runs a Vungle full-screen ad through the static Vungle API, keyed by placement and app id.
 * loadAd reports loaded at once when canPlayAd is already true; otherwise it requests a load with
 * this object as the listener. Callbacks are filtered by placement id and mapped to loaded, shown,
 * closed, clicked and shown-flag calls, and errors are translated by VungleHelper.reportError.
 */
package com.cleversolutions.adapters.vungle

import com.cleversolutions.ads.mediation.AdAgent
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import com.vungle.warren.n0_2
import com.vungle.warren.z_2

class VungleInterstitialAd(
    private val placementId: String, private val appId: String
) : AdAgent(), z_2, n0_2 {

    private var creative: String? = placementId

    override fun getLabel(): String? = creative

    override fun getAdapterVersion(): String = "6.12.1"

    override fun loadAd() {
        if (!Vungle.canPlayAd(placementId, appId)) {
            Vungle.loadAd(placementId, appId, AdConfig(), this)
        } else {
            // Video or Interstitial Ad preloaded and Ready for show.
            onAdLoaded()
        }
    }

    /**
     * Checks canPlayAd again at show time. If it is false, showAd reports "Ad not ready" and does
     * not call playAd.
     */
    override fun showAd() {
        if (!Vungle.canPlayAd(placementId, appId)) {
            onShowFailed("Ad not ready")
        } else {
            val config = AdConfig()
            config.c(false)
            Vungle.playAd(placementId, appId, config, this)
        }
    }

    override fun creativeId(creativeId: String?) {
        creative = creativeId
    }

    override fun onAdLoad(placementId: String?) {
        if (this.placementId == placementId) {
            onAdLoaded()
        }
    }

    override fun onError(placementId: String?, exception: VungleException?) {
        if (placementId == this.placementId) {
            VungleHelper.reportError(this, exception)
        }
    }

    override fun onAdStart(placementId: String?) {
        if (placementId == this.placementId) onAdShown()
    }

    /**
     * The three-argument onAdEnd does nothing; closing is reported only from the single-argument
     * onAdEnd.
     */
    override fun onAdEnd(placementId: String?, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
        // NOP
    }

    override fun onAdEnd(placementId: String?) {
        if (placementId == this.placementId) onAdClosed2()
    }

    override fun onAdClick(placementId: String?) {
        if (placementId == this.placementId) onAdClicked()
    }

    override fun onAdViewed(placementId: String?) {
        // NOP
    }

    override fun onAdLeftApplication(placementId: String?) {
        // NOP
    }

    /**
     * The shown flag is set on the reward callback, not on onAdViewed, which does nothing.
     */
    override fun onAdRewarded(placementId: String?) {
        if (placementId == this.placementId) setFlagShown()
    }
}
