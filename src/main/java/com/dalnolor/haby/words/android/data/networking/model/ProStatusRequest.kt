/*
 * Wraps a single isPro Boolean in one object.
 */
package com.dalnolor.haby.words.android.data.networking.model

data class ProStatusRequest(
    val isPro: Boolean,
)
