/*
 * Request body that Gson writes out as a "tagIds" integer array.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class TagRequestBody(
    @SerializedName("tagIds")
    val tagIds: List<Int>
)
