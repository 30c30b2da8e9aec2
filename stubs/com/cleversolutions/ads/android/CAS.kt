// Stand-in for the ad-mediation SDK's entry object (not served by any registry): its settings and
// user data, one object each.
package com.cleversolutions.ads.android

import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.UserData

object CAS {
    @JvmField
    val a = AdSettings()

    val settings: AdSettings get() = a

    val userData = UserData()
}
