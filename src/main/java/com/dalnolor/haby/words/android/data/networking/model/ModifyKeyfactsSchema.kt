package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Schema for modifying a set of keyfacts
 *
 * @property keyfactsToSave - a list of keyfact ids to save
 * @property keyfactsToDelete - a list of keyfact ids to delete
 */
data class ModifyKeyfactsSchema(
    @SerializedName("keyfactsToSave")
    val keyfactsToSave: List<Int>,
    @SerializedName("keyfactsToDelete")
    val keyfactsToDelete: List<Int>
)
