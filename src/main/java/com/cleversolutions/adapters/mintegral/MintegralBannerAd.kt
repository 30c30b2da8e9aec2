/*
 * Shows a Mintegral bid banner as the view of a ViewAgent. loadAd only schedules onShowStarted,
 * which builds an MBBannerView sized in density pixels and loads it with the bid token that
 * MintegralBidding.createAgent placed in ids. Load success and failure return through
 * BannerAdListener. On failure or dispose, the view is handed to callOnMainThread and the field is
 * cleared, and onDestroy releases any MBBannerView it receives.
 */
package com.cleversolutions.adapters.mintegral

import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.mediation.ViewAgent
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import kotlin.reflect.o_2

internal class MintegralBannerAd(private val ids: MBridgeIds,
                                 private val size: BannerSize) : ViewAgent(), BannerAdListener {

    private var bannerView: MBBannerView? = null

    override fun onShowStarted() {
        val bannerView = MBBannerView(context)
        // Starts as GONE; nothing in this class changes its visibility.
        bannerView.visibility = View.GONE
        bannerView.init(size, ids.placementId, ids.unitId)
        bannerView.setRefreshTime(0)
        bannerView.setAllowShowCloseBtn(false)
        bannerView.setBannerAdListener(this)
        // Width and height are scaled by screen density, e.g. 320x50 at density 2.0 gives 640x100
        // pixels.
        val density = context.resources.displayMetrics.density
        val params = ViewGroup.LayoutParams(
            (size.width * density).toInt(), (size.height * density).toInt()
        )
        bannerView.layoutParams = params

        this.bannerView = bannerView
        // Needs ids.bidToken, which MintegralBidding.createAgent sets before this agent is built.
        bannerView.loadFromBid(ids.bidToken)
    }

    override val view: View?
        get() = bannerView

    override fun getLabel(): String? = bannerView?.requestId

    override fun onLoadSuccessed(id: MBridgeIds?) {
        onAdLoaded()
    }

    override fun onLoadFailed(id: MBridgeIds?, message: String?) {
        // The failed view goes to callOnMainThread and the field is dropped, so view and label
        // then return null.
        callOnMainThread(bannerView)
        bannerView = null
        val error = o_2.d(message)
        postAction(error.message, error.code, -1f)
    }

    override fun loadAd() {
        postShowStarted()
    }

    override fun dispose() {
        super.dispose()
        callOnMainThread(bannerView)
        bannerView = null
    }

    override fun onDestroy(adBase: Any?) {
        super.onDestroy(adBase)
        // Only MBBannerView instances are released; any other object is left to the base class.
        if (adBase is MBBannerView) {
            adBase.release()
        }
    }

    override fun getAdapterVersion(): String = "MAL_16.3.51"

    override fun onLogImpression(id: MBridgeIds?) {
    }

    override fun onClick(id: MBridgeIds?) {
        onAdClicked()
    }

    override fun onLeaveApp(id: MBridgeIds?) {
    }

    override fun showFullScreen(id: MBridgeIds?) {
        // Full-screen open and close switch setShown to true and false.
        setShown(true)
    }

    override fun closeFullScreen(id: MBridgeIds?) {
        setShown(false)
    }

    override fun onCloseBanner(id: MBridgeIds?) {
    }
}
