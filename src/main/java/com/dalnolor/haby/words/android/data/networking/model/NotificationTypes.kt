/*
 * Pairs each notification type constant with its lowercase string form.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class NotificationTypes(val stringValue: String) {
    PERSONAL("personal"),
    SUCCESS("success"),
    CONGRATS("congrats"),
    WARNING("warning")
}
