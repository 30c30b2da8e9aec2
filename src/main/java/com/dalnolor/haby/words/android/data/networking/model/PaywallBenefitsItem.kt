/*
 * One paywall benefit with a title and separate image strings for light and dark themes.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class PaywallBenefitsItem(
    val title: String,
    var imageLight: String,
    var imageDark: String
)
