/*
 * Saved key facts come with topic and tag lists of one type, KeyfactFilterItem. As a plain class
 * it gets no generated equals or copy.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

class SavedKeyfactsResponse(
    @b_2("topics")
    val topics: List<KeyfactFilterItem>,
    @b_2("tags")
    val tags: List<KeyfactFilterItem>,
    @b_2("keyfacts")
    val keyfacts: List<KeyFactSchema>
)
