/*
 * Request body holding the current password and the new password entered twice for confirmation.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class ChangePasswordRequestBody(
  @field:JsonName("currentPassword") val currentPassword: String,
  @field:JsonName("newPassword") val newPassword: String,
  @field:JsonName("confirmNewPassword") val confirmNewPassword: String
)
