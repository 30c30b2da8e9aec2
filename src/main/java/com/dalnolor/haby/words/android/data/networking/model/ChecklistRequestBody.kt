/*
 * Request body pairing an id with a completion flag, serialized under the key is_completed.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class ChecklistRequestBody(
  @field:JsonName("id") val id: Int,
  @field:JsonName("is_completed") val isCompleted: Boolean
)
