/*
 * Holds the paywall screen's title, subtitle and preselected item id, a reassignable item list,
 * profile card text and benefits settings.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class PaywallRemoteConfig(
    val title: String,
    val subtitle: String,
    val selectedId: String,
    var items: List<PaywallItemRemoteConfig>,
    val profileCardTitle: String,
    val profileCardSubtitle: String,
    val benefitsConfig: PaywallBenefitsConfig,
)
