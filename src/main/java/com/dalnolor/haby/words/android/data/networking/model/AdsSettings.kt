/*
 * Carries ad configuration that Gson reads from JSON, binding each property to the snake_case key
 * named in its SerializedName annotation.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class AdsSettings(
    @SerializedName("interstitial_ads_placements")
    val interstitialAdsPlacements: List<AdsPlacementItem>,
    @SerializedName("ads_order")
    val adsOrder: List<String>,
    @SerializedName("ads_initial_delay_hours")
    val adsInitialDelayHours: Int,
    @SerializedName("backfill_ad")
    val backfillAd: String,
)
