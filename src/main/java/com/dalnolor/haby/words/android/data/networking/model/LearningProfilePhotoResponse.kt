/*
 * Gson reads a reply made of a success flag and a path string into this class.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class LearningProfilePhotoResponse(

    @b_2("success")
    val success: Boolean,

    @b_2("path")
    val path: String
)
