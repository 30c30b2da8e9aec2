/*
 * Holds one auction bid and fills the auction macros in a notice URL with its ids, prices and loss
 * reason.
 */
package com.cleversolutions.ads.bidding

import com.cleversolutions.internal.Clock
import java.util.Locale
import org.json.JSONObject

class Bid(
    val bidJson: JSONObject?,
    val seatId: String = "",
    val bidId: String = "",
    currency: String = "",
    val price: Double = 0.0,
    val adm: String = "",
) {
    var notified = true

    constructor(price: Double) : this(null, price = price)

    fun fillMacros(winPrice: Double, lossReason: Int, url: String): String {
        // With no bidJson or no impid, both auction id macros become empty.
        val auctionID = bidJson?.optString("impid") ?: ""
        // Prices below 0.00001 divide by 1.0, so MBR equals the win price; win 2.0 over price 0.5
        // gives 4.
        val factor = if (price < 0.00001) 1.0 else price
        val priceMBR = Clock.formatForPrice.format(winPrice / factor)
        // Currency is always written as USD.
        return url.replace("\${AUCTION_ID}", auctionID)
            .replace("\${AUCTION_IMP_ID}", auctionID)
            .replace("\${AUCTION_BID_ID}", bidId)
            .replace("\${AUCTION_SEAT_ID}", seatId)
            .replace("\${AUCTION_AD_ID}", bidJson?.optString("adid") ?: "")
            .replace("\${AUCTION_CURRENCY}", "USD")
            .replace("\${AUCTION_PRICE}", Clock.formatForPrice.format(winPrice))
            .replace("\${AUCTION_MBR}", priceMBR)
            .replace("\${AUCTION_LOSS}", String.format(Locale.ENGLISH, "%d", lossReason))

    }
}
