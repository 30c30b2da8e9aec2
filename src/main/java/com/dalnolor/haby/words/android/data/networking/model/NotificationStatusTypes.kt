/*
 * Pairs each notification status constant with its lowercase string form.
 */
package com.dalnolor.haby.words.android.data.networking.model

enum class NotificationStatusTypes(val stringValue: String) {
    CREATED("created"),
    SENT("sent"),
    OPENED("opened")
}
