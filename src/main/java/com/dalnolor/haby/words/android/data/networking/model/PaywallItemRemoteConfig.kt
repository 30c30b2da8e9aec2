/*
 * Describes one paywall option: icon and title, optional id, description, discount settings and
 * button label, plus a reassignable product model.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.selnodex.models.ProductModel

data class PaywallItemRemoteConfig(
    val id: String?,
    val icon: String,
    val title: String,
    val description: String?,
    val discountLabel: Boolean?,
    val discountRelationId: String?,
    val discountMultiplier: Int?,
    val buttonLabel: String?,
    var product: ProductModel,
)
