/*
 * Gson response pairing one key fact with its lessonId and topicId; every field is a mutable var.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class RandomKeyfactResponse(
    @b_2("keyfact")
    var keyfact: KeyFactSchema,
    @b_2("lessonId")
    var lessonId: Int,
    @b_2("topicId")
    var topicId: Int,
)
