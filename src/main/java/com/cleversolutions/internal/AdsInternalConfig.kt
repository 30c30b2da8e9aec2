/*
 * Plain holder for ad configuration values: per-format IntArray and FloatArray fields, network app
 * ids, provider configs, and defaults of -1 for several tuning options.
 */
package com.cleversolutions.internal

import androidx.annotation.Keep
import com.cleversolutions.internal.mediation.NetworkConfig

@Keep
class AdsInternalConfig {

    @Transient
    var actual = false
    var privacyPref = 0
    var consentFlow: Int = 1
    var appName: String? = null

    var admob_app_id: String? = null
    var admob_app_open_ad: String? = null
    var applovin_app_id: String? = null
    var ironsource_app_id: String? = null

    var Banner: IntArray = IntArray(0)
    var Interstitial: IntArray = IntArray(0)
    var Rewarded: IntArray = IntArray(0)
    var bEcpm: FloatArray = FloatArray(0)
    var iEcpm: FloatArray = FloatArray(0)
    var rEcpm: FloatArray = FloatArray(0)

    var sdkVersion: Int = 0
    var cancelNetLvl: Int = 0
    var privacy: String? = null
    var Location: String? = null
    var userCountry: String? = null
    var userIP: String? = null

    var waterfallName: String? = null
    var providers: Array<NetworkConfig> = emptyArray()

    var allow_endless: Int = -1
    var banner_refresh: Int = -1
    var inter_delay: Int = -1
    var collectAnalytics = 4
    var revenueCommission = -1

}
