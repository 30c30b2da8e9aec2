/*
 * Wraps a Unity Ads BannerView for a ViewAgent. loadAd only calls postShowStarted, and
 * onShowStarted builds and loads a BannerView sized from adSize, with this object as its listener.
 * The banner field is what the view getter exposes. Load failures and dispose both pass the
 * current banner to callOnMainThread and clear the field, and onDestroy destroys any BannerView it
 * receives.
 */
package com.cleversolutions.adapters.unity

import android.view.View
import com.cleversolutions.ads.mediation.ViewAgent
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class UnityBannerAd(private val placementId: String) : ViewAgent(), BannerView.IListener {

    private var banner: BannerView? = null

    override fun getLabel(): String = placementId

    override fun getAdapterVersion(): String = UnityAds.getVersion()

    override fun loadAd() {
        postShowStarted()
    }

    override fun onShowStarted() {
        val view = BannerView(activity, placementId, UnityBannerSize(adSize.width, adSize.height))
        banner = view
        view.setListener(this)
        view.load()
    }

    override val view: View?
        get() = banner

    override fun onBannerClick(view: BannerView?) {
        onAdClicked()
    }

    override fun onBannerFailedToLoad(view: BannerView?, errorInfo: BannerErrorInfo?) {
        // The failed banner goes to callOnMainThread before the field is cleared, so the view
        // getter returns null afterward. NO_FILL is compared by identity and reported with code 3;
        // other errors pass the SDK message with code 0.
        callOnMainThread(banner)
        banner = null
        if (errorInfo == null) {
            postAction("Unknown error", 0, -1f)
        } else if (errorInfo.errorCode === BannerErrorCode.NO_FILL) {
            postAction("No Fill", 3, -1f)
        } else {
            postAction(errorInfo.errorMessage, 0, -1f)
        }
    }

    override fun onBannerLeftApplication(view: BannerView?) {
        // NOP
    }

    override fun onBannerLoaded(view: BannerView?) {
        onAdLoaded()
    }

    override fun onDestroy(oldView: Any?) {
        super.onDestroy(oldView)
        // Only BannerView instances are destroyed; any other object goes only to the base
        // onDestroy.
        if (oldView is BannerView) {
            oldView.destroy()
        }
    }

    override fun dispose() {
        super.dispose()
        callOnMainThread(banner)
        banner = null
    }
}
