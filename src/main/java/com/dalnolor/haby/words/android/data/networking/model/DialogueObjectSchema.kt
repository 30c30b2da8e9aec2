/*
 * Gson model for a whole dialogue: its duration as text, its list of DialogueItemSchema lines, and
 * an optional source and author.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class DialogueObjectSchema(
  @field:JsonName("duration") val duration: String,
  @field:JsonName("dialogue") val dialogue: List<DialogueItemSchema>,
  @field:JsonName("source") val source: String? = null,
  @field:JsonName("author") val author: String? = null
)
