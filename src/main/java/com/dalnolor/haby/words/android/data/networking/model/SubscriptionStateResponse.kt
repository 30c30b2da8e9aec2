/*
 * Gson model of a subscription state reply, where paymentState may be null and the expiry time
 * arrives as a string.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class SubscriptionStateResponse(
    @SerializedName("paymentState")
    var paymentState: Int?,
    @SerializedName("expiryTimeMillis")
    var expiryTimeMillis: String,
    @SerializedName("autoRenewing")
    var autoRenewing: Boolean
)
