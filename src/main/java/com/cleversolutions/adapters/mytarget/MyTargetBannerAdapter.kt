/*
 * Shows a banner for one slot by building a new MyTargetView on each show start, sized from
 * sizeType. The view loads either with the bidder's bid id or with age and gender from
 * CAS.userData passed into its customParams. The adapter registers itself as the view's listener,
 * so no-ad, click and load callbacks feed postAction, onAdClicked and onAdLoaded. bannerView holds
 * the current view and is released through callOnMainThread on no-ad and dispose.
 */
package com.cleversolutions.adapters.mytarget

import android.view.View
import com.cleversolutions.ads.UserData
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AppContextProvider
import com.my.target.ads.MyTargetView

class MyTargetBannerAdapter(
    private val slotId: Int,
    private val bid: MyTargetBidder?
) : ViewAgent(), MyTargetView.b_2 {

    /**
     * Current view, also returned by the view property; null before the first onShowStarted and
     * again after a no-ad or dispose.
     */
    var bannerView: MyTargetView? = null

    override fun onShowStarted() {
        // sharedContext must be an AppContextProvider, or this cast throws.
        val context = (sharedContext as AppContextProvider).getApplication()
        // Any earlier view is passed to a() before a new one is built; a throw there is only
        // logged, so the new load still goes ahead.
        try {
            bannerView?.a()
        } catch (e: Throwable) {
            logError("Destroy view: $e")
        }

        // sizeType 1 maps to h and 2 to g; any other value, for example 0, falls through to f.
        val size = when (sizeType) {
            1 -> MyTargetView.a_2.h
            2 -> MyTargetView.a_2.g
            else -> MyTargetView.a_2.f
        }
        val view = MyTargetView(context, null)
        view.setSlotId(slotId)
        view.setAdSize(size)
        view.setRefreshAd(false)
        view.setListener(this)
        view.setLayoutParams(getLayoutParams())
        bannerView = view

        // If a bidder with a parsed bid is present, its id is set on the view and no custom params
        // are sent. With no bidder or no bid, age and gender from CAS.userData are set instead.
        bid?.bidId?.let {
            view.c.apply {
                setBidId(it)
                setRefreshAd(false)
            }
            view.c()
        } ?: view.customParams.run {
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
            view.c()
        }
    }

    /**
     * The failed view is released on the main thread and dropped; the reason is posted with code 3
     * and price -1f.
     */
    override fun onNoAd(reason: String, view: MyTargetView) {
        callOnMainThread(bannerView)
        bannerView = null
        postAction(reason, 3, -1f)
    }

    override fun onClick(view: MyTargetView) {
        onAdClicked()
    }

    override fun onLoad(view: MyTargetView) {
        onAdLoaded()
    }

    override fun onShow(view: MyTargetView) {}

    override fun loadAd() {
        postShowStarted()
    }

    /**
     * winUrl is nulled before it is fired, so a second onStop or a show by another path sends
     * nothing.
     */
    override fun onStop() {
        bid?.let {
            it.winUrl?.let { url ->
                it.winUrl = null
                BidAgent.fireUrl(url, null)
            }
        }
    }

    /**
     * After the base cleanup, a() is called only when the passed object is a MyTargetView.
     */
    override fun onDestroy(context: Any?) {
        super.onDestroy(context)
        if (context is MyTargetView) {
            context.a()
        }
    }

    override val view: View?
        get() = bannerView

    override fun getLabel(): String {
        return slotId.toString()
    }

    override fun getAdapterVersion(): String = "5.16.3"

    override fun dispose() {
        super.dispose()
        callOnMainThread(bannerView)
        bannerView = null
    }
}
