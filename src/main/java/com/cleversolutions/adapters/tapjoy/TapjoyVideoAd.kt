/*
 * Adapts a Tapjoy placement to the AdAgent lifecycle. loadAd fetches the placement and requests
 * content, then Tapjoy reports back through the placement and video listener callbacks, which
 * become the agent's load, show, click, close and failure calls. The placement field is written in
 * loadAd and read by onRequestSuccess, isReady and showAd, so loadAd must run before a show. A
 * request success alone does not count as loaded: onContentReady signals the load, and a success
 * with no available content is reported as no fill.
 */
package com.cleversolutions.adapters.tapjoy

import com.cleversolutions.ads.mediation.AdAgent
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

class TapjoyVideoAd(private val placementName: String) : AdAgent(), TJPlacementListener,
    TJPlacementVideoListener {

    private var placement: TJPlacement? = null

    override fun getAdapterVersion(): String = Tapjoy.getVersion()

    /**
     * Checks the connection first so no placement is requested from an unconnected SDK. The
     * activity is set before getPlacement, and the placement is stored even when null, so isReady
     * then returns false.
     */
    override fun loadAd() {
        if (!Tapjoy.isConnected()) {
            postAction("Not initialized", 0, -1f)
            return
        }
        Tapjoy.setActivity(activity)
        val ad = Tapjoy.getPlacement(placementName, this)
        placement = ad
        if (ad == null) {
            postAction("Placement not found", 6, -1f)
            return
        }
        ad.setVideoListener(this)
        ad.requestContent()
    }

    override fun onRequestFailure(ad: TJPlacement?, error: TJError?) {
        // Stays at code 0 unless the SDK reports 204, which becomes the no-fill result with code
        // 3; a null error yields "Unknown Error" with code 0.
        var code = 0
        val message = when {
            // 204: no content available for the placement
            error?.code == 204 -> {
                code = 3
                "No fill"
            }
            error != null -> {
                error.message
            }
            else -> {
                "Unknown Error"
            }
        }
        postAction(message, code, -1f)
    }

    override fun onRequestSuccess(ad: TJPlacement?) {
        // Reads the stored placement, not the ad argument. If content is available nothing is
        // posted here, and loading completes in onContentReady.
        if (placement?.isContentAvailable != true) {
            postAction("No fill", 3, -1f)
        }
    }

    override fun isReady(): Boolean = super.isReady() && placement != null

    override fun showAd() {
        val ad = placement
        // isReady only checks that a placement exists, so a placement whose content is not ready
        // still fails here with "Ad not ready".
        if (ad == null || !ad.isContentReady) {
            onShowFailed("Ad not ready")
            return
        }
        Tapjoy.setActivity(activity)
        ad.showContent()
    }

    override fun onPurchaseRequest(
        requester: TJPlacement?,
        actionId: TJActionRequest?,
        productId: String?
    ) {
        // NOP
    }

    override fun onRewardRequest(
        requester: TJPlacement?,
        actionId: TJActionRequest?,
        productId: String?,
        quantity: Int
    ) {
        // NOP
    }

    override fun onContentShow(ad: TJPlacement?) {
        onAdShown()
    }

    override fun onContentDismiss(ad: TJPlacement?) {
        onAdClosed2()
    }

    override fun onContentReady(ad: TJPlacement?) {
        onAdLoaded()
    }

    override fun onClick(ad: TJPlacement?) {
        onAdClicked()
    }

    // -- Video Events --

    override fun onVideoStart(ad: TJPlacement?) {
        // NOP
    }

    /**
     * Finishing the video only sets the shown flag; closing is reported separately by
     * onContentDismiss.
     */
    override fun onVideoComplete(ad: TJPlacement?) {
        setFlagShown()
    }

    override fun onVideoError(ad: TJPlacement?, errorMessage: String?) {
        onShowFailed(errorMessage ?: "Internal")
    }
}
