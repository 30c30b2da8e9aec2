/*
 * Keeps an error code and message; the response is not stored.
 */
package com.cleversolutions.ads.bidding

import org.json.JSONObject

class BidError(
    var code: Int,
    var message: String,
    response: JSONObject?) {
    constructor(code: Int, message: String) : this(code, message, null)
}
