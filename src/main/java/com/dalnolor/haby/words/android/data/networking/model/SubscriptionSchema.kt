/*
 * Subscription state read by Gson; price and period stay strings, isActivated is the only var so
 * callers may change it after parsing, and purchaseToken is null when absent.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonKey

data class SubscriptionSchema(
    @field:JsonKey("isActivated")
    var isActivated: Boolean,
    @field:JsonKey("isPurchased")
    val isPurchased: Boolean,
    @field:JsonKey("os")
    val os: String,
    @field:JsonKey("expiresTime")
    val expiresTime: Int,
    @field:JsonKey("isFreeTrial")
    val isFreeTrial: Boolean,
    @field:JsonKey("price")
    val price: String,
    @field:JsonKey("period")
    val period: String,
    @field:JsonKey("isFreeTrialAlreadyUsed")
    val isFreeTrialAlreadyUsed: Boolean,
    @field:JsonKey("purchaseToken")
    val purchaseToken: String? = null)
