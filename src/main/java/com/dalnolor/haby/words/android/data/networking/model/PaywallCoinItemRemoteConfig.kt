/*
 * Coin offer entry with fixed id, icon and title strings and a replaceable ProductModel.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.selnodex.models.ProductModel

data class PaywallCoinItemRemoteConfig(
    val id: String,
    val icon: String,
    val title: String,
    var product: ProductModel
)
