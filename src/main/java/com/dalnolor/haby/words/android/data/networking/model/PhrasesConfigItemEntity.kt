/*
 * Pairs a phrase with its author; only phrase carries an explicit Gson JSON key.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as b_2

data class PhrasesConfigItemEntity(
    @b_2("phrase")
    val phrase: String,
    val author: String,
)
