// Stand-in for the ad-mediation SDK's entry object (not served by any registry): its settings only.
package com.cleversolutions.ads.android

object CAS {
    class Settings {
        /** Debug mode. */
        var d = false
    }

    val a = Settings()
}
