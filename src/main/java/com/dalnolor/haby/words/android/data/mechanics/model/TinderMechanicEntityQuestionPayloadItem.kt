/*
 * Gson model of one bin that maps the capitalized JSON keys "Id" and "Title" onto id and title.
 */
package com.dalnolor.haby.words.android.data.mechanics.model

import com.google.gson.annotations.SerializedName as b_2

data class TinderMechanicEntityQuestionPayloadItem (
    @b_2("Id")
    val id: Int,
    @b_2("Title")
    val title: String,
)
