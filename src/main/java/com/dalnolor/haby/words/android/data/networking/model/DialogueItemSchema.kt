/*
 * One dialogue line parsed by Gson: its position, phrase, icon string and an optional name that
 * defaults to null.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class DialogueItemSchema(
  @field:JsonName("order") val order: Int,
  @field:JsonName("phrase") val phrase: String,
  @field:JsonName("icon") val icon: String,
  @field:JsonName("name") val name: String? = null
)
