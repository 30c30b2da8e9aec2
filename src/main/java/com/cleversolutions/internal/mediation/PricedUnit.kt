/*
 * An agent that only carries a fixed revenue figure: it starts in state 1, has no label, and
 * reports the revenue it was given.
 */
package com.cleversolutions.internal.mediation

import com.cleversolutions.ads.mediation.AgentBase

internal class PricedUnit(config: NetworkConfig, private val _revenue: Double) :
    AgentBase(config) {

    init {
        state = 1
    }

    override fun getLabel(): String? = null

    override fun getRevenue() = _revenue
}
