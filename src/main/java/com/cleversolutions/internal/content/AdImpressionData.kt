/*
 * Wraps an AdUnit for callbacks and analytics. It forwards the unit's identity fields and adds a
 * CPM and a revenue figure derived from a per-impression rate. The CPM is the rate times 1000.
 * Revenue is computed once at construction from the rate, a discount and rounding.
 */
package com.cleversolutions.internal.content

import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdUnit
import com.cleversolutions.internal.mediation.AdapterRegistry
import kotlin.reflect.o_2

/** @suppress */
internal class AdImpressionData(
    private val ad: AdUnit, private val rate: Double, @JvmField val mode: Int
): AdUnit {

    override fun getAdType(): AdType = ad.adType

    override fun getAdUnitId(): String = ad.adUnitId

    override fun getNetworkName(): String = ad.networkName

    override fun getAdapterVersion(): String = ad.adapterVersion

    override fun getPriority(): Int = ad.priority

    override fun getCpmValue(): Double = rate * 1000.0
    override fun getLatency(): Double = ad.latency

    /**
     * Mode 2 forces zero revenue. Otherwise the discount is 1.0 when bit 0x200 of o_2.c is clear
     * and bit 0x80 or 0x100 is set, and AdapterRegistry.defaultRatio in every other case. Example:
     * rate 0.0012345678 with discount 1.0 gives rint(1234.5678)/1e6 = 0.001235.
     */
    @JvmField val revenue: Double = if (mode == 2) {
        0.0
    } else {
        val logFlags = o_2.c
        val discount = if ((logFlags and 0x200) != 0x200
            && ((logFlags and 0x80) == 0x80 || (logFlags and 0x100) == 0x100)) 1.0f
        else AdapterRegistry.defaultRatio
        // Rounded to 6 decimal places
        Math.rint(discount * rate * 1_000_000) / 1_000_000
    }

    /**
     * An exception while reading the creative id is caught and yields null instead of propagating.
     */
    override fun getCreativeId(): String? = runCatching {
        ad.creativeId
    }.onFailure {
        o_2.V0(it, o_2.S0("[${ad.adUnitId}] Get creative ID failed", ": "), it)
    }.getOrNull()
}
