package com.cleversolutions.ads.bidding

/**
 * Result of the auction.
 */
class BidResult(
    /**
     * Price of the auction in USD.
     */
    val price: Double,

    /**
     * Loss reason code of the auction.
     */
    val lossReason: Int,

    /**
     * Name of the network.
     */
    val network: String,

)
