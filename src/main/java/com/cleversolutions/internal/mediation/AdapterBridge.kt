/*
 * Declares what a mediation unit can ask of its owner (context, ad type and optional size) and how
 * it reports back: ready, failed or a notice.
 */
package com.cleversolutions.internal.mediation

import android.content.Context

import com.cleversolutions.ads.AdSize2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.AgentBase

interface AdapterBridge {
    fun getContext(): Context?
    val adType: AdType
    fun getAdSize(): AdSize2?

    fun onUnitReady(unit: AgentBase)
    fun onUnitFailed(message: String, unit: AgentBase)
    fun onUnitNotify(message: String, unit: AgentBase)
}
