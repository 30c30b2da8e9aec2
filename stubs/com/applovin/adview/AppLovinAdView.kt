// Stand-in for the AppLovin SDK's ad views (see com/applovin/sdk/AppLovinSdk.kt).
package com.applovin.adview

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import adnetworks.BlankAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

/** The SDK's full-screen activity, the network class the adapter reports. */
class AppLovinFullscreenActivity : Activity()

/** A banner view: empty, it shows the ad rendered into it. */
class AppLovinAdView(sdk: AppLovinSdk, val size: AppLovinAdSize, context: Context) : FrameLayout(context) {
    private var clickListener: AppLovinAdClickListener? = null
    var renderedAd: AppLovinAd? = null
        private set

    fun setAdClickListener(listener: AppLovinAdClickListener?) {
        clickListener = listener
    }

    fun renderAd(ad: AppLovinAd) {
        renderedAd = ad
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {
        renderedAd = null
    }
}

/** A full-screen ad dialog: a blank ad whose close control dismisses it. */
class AppLovinInterstitialAdDialog internal constructor(private val context: Context) {
    private var clickListener: AppLovinAdClickListener? = null
    private var displayListener: AppLovinAdDisplayListener? = null

    fun setAdClickListener(listener: AppLovinAdClickListener?) {
        clickListener = listener
    }

    fun setAdDisplayListener(listener: AppLovinAdDisplayListener?) {
        displayListener = listener
    }

    fun showAndRender(ad: AppLovinAd?) {
        val activity = context as? Activity ?: return
        BlankAd.show(activity, { displayListener?.adDisplayed(ad) }, { displayListener?.adHidden(ad) })
    }
}

object AppLovinInterstitialAd {
    @JvmStatic
    fun create(sdk: AppLovinSdk, context: Context) = AppLovinInterstitialAdDialog(context)
}
