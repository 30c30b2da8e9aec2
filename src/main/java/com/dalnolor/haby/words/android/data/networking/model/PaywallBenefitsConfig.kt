/*
 * Holds a paywall benefits block: a fixed title, a replaceable subtitle and an item list.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class PaywallBenefitsConfig(
    val title: String,
    var subtitle: String,
    var items: List<PaywallBenefitsItem>
)
