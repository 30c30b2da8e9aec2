/*
 * Runs deferred work chosen by kind, casting owner and the two values to the types each branch
 * expects. Kind 0 completes a Mintegral bid. It checks the response, the price and the token, then
 * either reports an error on the MintegralBidding or stores the bid, token, response and expiry
 * and signals success. The other kinds pass their values to l_2.c or r6_2.a with a Context. A kind
 * paired with mismatched argument types throws ClassCastException.
 */
package com.cleversolutions.adapters.mintegral

import android.content.Context
import com.cleversolutions.ads.bidding.Bid
import com.cleversolutions.ads.bidding.BidError
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.my.target.e6_2
import com.my.target.l_2
import com.my.target.r6_2
import com.my.target.y4_2
import kotlin.reflect.o_2

internal class MintegralTask(
    private val kind: Int,
    private val owner: Any?,
    private val value1: Any?,
    private val value2: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Bid price validate based on price
            0 -> {
                // Smart-casts owner for the rest of this branch; value2 carries the SDK failure
                // message or a fallback text.
                owner as MintegralBidding
                val response = value1 as BidResponsed?
                val message = value2 as String?
                if (response == null) {
                    // A null response takes the failure path, and handleError receives o_2.d of
                    // the message.
                    owner.handleError(o_2.d(message))
                } else {
                    // A price string that does not parse as Double, e.g. "" or "abc", rejects the
                    // bid with a not-highest loss notice.
                    val price = response.price.toDoubleOrNull()
                    if (price == null) {
                        response.sendLossNotice(owner.context, BidLossCode.bidPriceNotHighest())
                        owner.handleError(
                            BidError(0, "Price is empty or not Double: " + response.price)
                        )
                        return
                    }
                    val bidToken = response.bidToken
                    // A missing token is rejected the same way, with the parsed price in the error
                    // message.
                    if (bidToken == null) {
                        response.sendLossNotice(owner.context, BidLossCode.bidPriceNotHighest())
                        owner.handleError(BidError(0, "AdMarkup is empty with price: $price"))
                    } else {
                        // Written to the shared ids, so agents built later by createAgent load
                        // this bid.
                        owner.ids.bidToken = bidToken
                        owner.bid = Bid(null, "",
                            response.bidId,
                            response.cur,
                            price,
                            bidToken
                        )
                        // Stored before handleBidSuccess, so hasBid already sees a response; the
                        // expiry set next is 300000 ms, five minutes, and onWin checks it.
                        owner.bidResponse = response

                        // End the bid loading phase successfully
                        owner.expireTime = System.currentTimeMillis() + 300_000
                        owner.handleBidSuccess()
                    }
                }
            }
            1 -> {
                l_2.c(
                    owner as l_2,
                    value1 as y4_2,
                    value2 as Context
                )
            }
            else -> {
                r6_2.a(
                    owner as r6_2,
                    value1 as e6_2,
                    value2 as Context
                )
            }
        }
    }
}
