/*
 * Request body holding a Firebase registration token under the key registrationToken.
 */
package com.dalnolor.haby.words.android.data.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class FirebaseRegistrationRequestBody(
  @field:JsonName("registrationToken") val registrationToken: String
)
