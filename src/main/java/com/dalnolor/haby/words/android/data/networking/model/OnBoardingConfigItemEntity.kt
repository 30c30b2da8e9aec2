/*
 * Holds one onboarding item's title, body text and button label.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class OnBoardingConfigItemEntity(
    val title: String,
    val text: String,
    val button: String
)
