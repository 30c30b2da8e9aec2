/*
 * Holds the available tags and a reassignable list of selected integers, mapped to snake_case JSON
 * keys through Gson.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ProfileTagsSchema(
    @b_2("available_tags")
    val availableTags: List<TagSchema>,
    @b_2("selected_tags")
    var selectedTags: List<Int>,
)
