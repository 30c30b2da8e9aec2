/*
 * Pairs each notification delivery method constant with its lowercase string form.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class NotificationMethodTypes(val stringValue: String) {
    EMAIL("email"),
    FIREBASE("firebase"),
    DATABASE("database")
}
