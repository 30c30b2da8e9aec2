/*
 * Notification kinds, each paired with its lowercase wire string in stringValue.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class FirebaseNotificationTypes(val stringValue: String) {
  WORD_PREVIEW("word_preview"),
  RANDOM_WORD("random_word"),
  PROFILE("profile"),
  PEER_PROFILE("peer_profile")
}
