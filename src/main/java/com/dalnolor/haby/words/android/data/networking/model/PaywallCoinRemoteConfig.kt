/*
 * Holds a title and a reassignable list of coin paywall items.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class PaywallCoinRemoteConfig(
    val title: String,
    var items: List<PaywallCoinItemRemoteConfig>,
)
