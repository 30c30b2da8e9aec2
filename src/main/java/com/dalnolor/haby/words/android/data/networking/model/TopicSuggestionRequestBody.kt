/*
 * Gson body that sends a topic suggestion under the JSON key "message".
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class TopicSuggestionRequestBody(

    /*
    * Topic suggestion
    * */
    @b_2(value = "message") val message: String
)
