// Stand-in for Unity Ads' banner (see com/unity3d/ads/UnityAds.kt): an empty view of its size.
package com.unity3d.services.banners

import android.app.Activity
import android.widget.FrameLayout
import adnetworks.BlankAd
import com.unity3d.ads.UnityAds

class UnityBannerSize(val width: Int, val height: Int)

enum class BannerErrorCode { UNKNOWN, NATIVE_ERROR, WEBVIEW_ERROR, NO_FILL }

class BannerErrorInfo(val errorMessage: String, val errorCode: BannerErrorCode)

class BannerView(activity: Activity, private val placementId: String, val size: UnityBannerSize) : FrameLayout(activity) {
    private var listener: IListener? = null

    interface IListener {
        fun onBannerLoaded(view: BannerView?)
        fun onBannerClick(view: BannerView?)
        fun onBannerFailedToLoad(view: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerLeftApplication(view: BannerView?)
    }

    fun setListener(listener: IListener?) {
        this.listener = listener
    }

    /**
     * Fills whenever a game id was set and the placement is non-empty, where Unity's banner can
     * also fail with NO_FILL.
     */
    fun load() {
        val error = UnityAds.loadError(placementId)
        BlankAd.answer {
            if (error == null) listener?.onBannerLoaded(this)
            else listener?.onBannerFailedToLoad(this, BannerErrorInfo(error.name, BannerErrorCode.NATIVE_ERROR))
        }
    }

    fun destroy() {
        listener = null
    }
}
