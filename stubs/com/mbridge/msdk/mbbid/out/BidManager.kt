// Stand-in for Mintegral's bidding (see com/mbridge/msdk/out/MBridgeSDK.kt): a bid at the request's
// floor with a token the handlers can load, once the SDK is initialised and the ids are set.
package com.mbridge.msdk.mbbid.out

import android.content.Context
import adnetworks.BlankAd
import com.mbridge.msdk.out.MBridgeSDKFactory

class BannerBidRequestParams(val placementId: String, val unitId: String, val floorPrice: String?, val width: Int, val height: Int)

interface BidListennning {
    fun onFailed(message: String?)
    fun onSuccessed(bidResponsed: BidResponsed?)
}

object BidLossCode {
    @JvmStatic
    fun bidPriceNotHighest() = 102

    @JvmStatic
    fun bidTimeOut() = 2
}

class BidResponsed internal constructor(val bidId: String, val price: String, val cur: String, val bidToken: String?) {
    var notice: String? = null
        private set

    fun sendWinNotice(context: Context?) {
        notice = "win"
    }

    fun sendLossNotice(context: Context?, code: Int) {
        notice = "loss $code"
        bidToken?.let { MBridgeSDKFactory.tokens.remove(it) }
    }
}

class BidManager(private val placementId: String, private val unitId: String, private val floorPrice: String?) {
    private var listener: BidListennning? = null

    constructor(params: BannerBidRequestParams) : this(params.placementId, params.unitId, params.floorPrice)

    fun setBidListener(listener: BidListennning?) {
        this.listener = listener
    }

    /**
     * Unlike Mintegral's real bidding, which gets its price from the network, this stub bids the
     * request's floor price, or "0" without one, with a locally made token.
     */
    fun bid() {
        if (!MBridgeSDKFactory.initialized || unitId.isEmpty()) {
            BlankAd.answer { listener?.onFailed("Not initialized or unit id is empty") }
            return
        }
        val token = "$placementId-$unitId-${++MBridgeSDKFactory.issued}"
        MBridgeSDKFactory.tokens.add(token)
        BlankAd.answer { listener?.onSuccessed(BidResponsed(token, floorPrice ?: "0", "USD", token)) }
    }
}
