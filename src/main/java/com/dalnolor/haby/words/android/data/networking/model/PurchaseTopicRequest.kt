/*
 * Gson request body carrying the numeric topicId of a topic to purchase.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class PurchaseTopicRequest(
    @b_2("topicId")
    val topicId: Int
)
