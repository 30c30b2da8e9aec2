/*
 * Records the outcome of trying to load one network adapter, and carries a lookup from network
 * display names to short codes.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.NetworkInitializer

internal data class AdapterLoadResult(
    val isBlank: Boolean,
    val isUnavailable: Boolean,
    val adapter: NetworkInitializer?
) {
    object NetworkAbbreviations {
        /**
         * Matching is exact and case-sensitive, so any unlisted name, or a listed one in other
         * casing, falls to the else branch and yields an empty string.
         */
        fun abbreviationOf(name: String) = when (name) {
            "AppLovin" -> "AL"
            "IronSource" -> "IS"
            "AdMob" -> "AM"
            "Unity" -> "U"
            "Facebook" -> "FB"
            "Yandex" -> "Ya"
            "AdColony" -> "AC"
            "Chartboost" -> "CB"
            "InMobi" -> "IM"
            "Vungle" -> "V"
            "Mintegral" -> "MB"
            "myTarget" -> "MT"
            "Tapjoy" -> "TJ"
            "HyprMX" -> "HMX"
            "Pangle" -> "Pa"
            "PSVTarget" -> "P"
            "SuperAwesome" -> "SuA"
            "Kidoz" -> "K"
            "Fyber" -> "F"
            else -> ""
        }
    }
}
