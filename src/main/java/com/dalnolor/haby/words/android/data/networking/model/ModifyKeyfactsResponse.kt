/*
 * Holds topic and tag filter lists plus a flag, which Gson reads from the JSON key hasKeyFacts
 * into the property hasKeyfacts.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

class ModifyKeyfactsResponse(
    @SerializedName("topics")
    val topics: List<KeyfactFilterItem>,
    @SerializedName("tags")
    val tags: List<KeyfactFilterItem>,
    @SerializedName("hasKeyFacts")
    val hasKeyfacts: Boolean
)
