/*
 * Stands in for a network served by another mediation: it never reports a bid, any bid request
 * fails at once with a message naming crossName, and creating an ad agent throws.
 */
package com.cleversolutions.internal.bidding

import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.NetworkInfo2

internal class CrossMediationBid(
    data: NetworkInfo2,
    @JvmField val crossName: String?
) : BidAgent(0, data) {

    override fun createAgent(): AdAgent = throw NotImplementedError()

    override fun hasBid(): Boolean = false

    override fun requestBid(writer: BidRequestWriter) {
        handleError("Cross mediation: $crossName")
    }
}
