/*
 * Gson model of a reminder's title and message text, both declared as non-null strings.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class ReminderConfigEntity(
    @b_2("title")
    val title: String,
    @b_2("message")
    val message: String
)
