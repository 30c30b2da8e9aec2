package com.cleversolutions.ads.bidding

import androidx.annotation.WorkerThread
import org.json.JSONObject

/**
 * Callback for Server Bidding results.
 */
interface BidCallback {
    /**
     * Called when Bid is failed. Must be called on worker thread.
     *
     * @param error BidError Server response for failed Bid.
     */
    @WorkerThread
    fun onBidFailed(error: BidError)

    /**
     * Called when Bid is retrieved successfully.
     * Must be called on worker thread.
     *
     * @param response Server response for successful Bid.
     */
    @WorkerThread
    fun onBidLoaded(response: JSONObject)
}
