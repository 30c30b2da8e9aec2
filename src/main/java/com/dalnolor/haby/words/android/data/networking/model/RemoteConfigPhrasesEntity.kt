/*
 * Wraps the JSON array under "phrases" as a list of PhrasesConfigItemEntity.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class RemoteConfigPhrasesEntity(
    @b_2("phrases")
    val phrases: List<PhrasesConfigItemEntity>
)
