/*
 * Gives an AgentBase under an "AdMob" network config that carries no ad: its type is None, it has
 * no label, its revenue is always 0.0 and its flags are cleared on creation.
 */
package com.cleversolutions.adapters.admob

import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.ads.mediation.AppOpenNetworkAd
import com.cleversolutions.internal.mediation.NetworkConfig
import com.google.android.gms.ads.AdRequest

internal class AdMobPlaceholderAgent(
    adUnitId: String,
    request: AdRequest.Builder?
) : AgentBase(NetworkConfig("AdMob")), AppOpenNetworkAd {

    init {
        flags = 0
    }

    override fun getAdType(): AdType = AdType.None

    override fun getLabel(): String? = null

    override fun getAdapterVersion(): String {
        return "21.5.0"
    }

    override fun getRevenue(): Double = 0.0
}
