/*
 * Pairs the two setting method constants, email and firebase, with their lowercase strings.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class NotificationSettingMethodTypes(val stringValue: String) {
    EMAIL("email"),
    FIREBASE("firebase")
}
