/*
 * Receives the outcome of one agent's load, success or failure.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.AdAgent

interface UnitLoadListener {
    fun onUnitLoaded(unit: AdAgent)
    fun onUnitFailed(unit: AdAgent)
}
