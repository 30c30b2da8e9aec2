// Stand-in for the ad-mediation SDK's manager builder (not served by any registry). It starts a
// manager without ad networks: no interstitial is ever ready, and a show request fails at once.
package com.cleversolutions.internal

import android.app.Activity
import android.app.Application
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.k_2

class j_2 {
    /** Managed app id. */
    var c: String? = null
    var b: InitializationListener? = null
    private var adTypes: List<AdType> = emptyList()

    fun withAdTypes(vararg types: AdType): j_2 {
        adTypes = types.toList()
        return this
    }

    fun initialize(application: Application?): k_2 {
        val manager = object : k_2 {
            override fun e() = false
            override fun a(activity: Activity, callback: AdCallback) = callback.onShowFailed("No ad networks for $adTypes")
        }
        b?.onCASInitialized(com.cleversolutions.ads.j_2("No ad networks for $c"))
        return manager
    }
}
