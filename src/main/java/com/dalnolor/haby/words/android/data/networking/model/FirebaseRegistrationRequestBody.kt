package com.dalnolor.haby.words.android.data.networking.model

import json.JsonName

/**
 * The body holds only the token, under the camelCase key registrationToken.
 */
data class FirebaseRegistrationRequestBody(
  @field:JsonName("registrationToken") val registrationToken: String
)
