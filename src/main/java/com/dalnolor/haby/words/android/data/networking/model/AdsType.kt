/*
 * Lists the kinds of ad, each paired with the lowercase string that names it.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class AdsType(val stringValue: String) {
    PRO_SCREEN("pro_screen"),
    CAS_INTERSTITIAL("cas_interstitial"),
    CAS_REWARDED("cas_rewarded"),
    NOTHING("nothing"),
}
