/*
 * One day's notifications: date in epoch milliseconds, messages already sorted for display.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema

data class NotificationBlockItemSchema(
    val date: Long,
    val messages: List<NotificationItemSchema>
)
