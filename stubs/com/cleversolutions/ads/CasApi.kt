// Stand-in for the public types of the ad-mediation SDK (not served by any registry). Plain
// stand-ins that let the app's AdsManager run: no ad network is present, so nothing ever loads.
package com.cleversolutions.ads

import android.app.Activity

enum class AdType { Banner, Interstitial, Rewarded }

/** An ad shown on screen. */
interface d_2

interface AdCallback {
    fun onShown(ad: d_2)
    fun onShowFailed(message: String)
    fun onClosed()
    fun onComplete()
    fun onClicked()
}

/** Result of the mediation start. */
class j_2(val error: String?) {
    override fun toString(): String = "InitializationData(error=$error)"
}

interface InitializationListener {
    fun onCASInitialized(it: j_2)
}

/** The mediation manager: e() tells whether an interstitial is loaded, a() shows it. */
interface k_2 {
    fun e(): Boolean
    fun a(activity: Activity, callback: AdCallback)
}
