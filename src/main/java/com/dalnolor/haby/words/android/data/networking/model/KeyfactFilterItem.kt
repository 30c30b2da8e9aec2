/*
 * A filter option by id and title whose isChecked flag is mutable and defaults to false.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

data class KeyfactFilterItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
)
