/*
 * Gson model for an explanation entry with a numeric id, a title and body text.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class ExplanationSchema(
  @field:JsonName("id") val id: Int,
  @field:JsonName("title") val title: String,
  @field:JsonName("text") val text: String
)
