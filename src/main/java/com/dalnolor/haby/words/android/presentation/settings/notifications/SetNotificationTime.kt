/*
 * Saves the reminder time through the API and mirrors it locally. A null schema sends an empty
 * JSON object and disables and cancels the reminder. Otherwise it stores the time and schedules
 * the reminder. saveEvent is posted in both cases.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.content.Context
import com.google.gson.JsonObject
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema

suspend fun NotificationSettingsViewModel.setNotificationTime(schema: NotificationTimeSchema?, context: Context) {
    if (schema == null) {
        notificationAPI.setNotificationTime(JsonObject())
        userRepository.isReminderEnabled = false
        reminderManager.cancelReminder(context)
        saveEvent.postValue(null)
    } else {
        notificationAPI.setNotificationTime(schema)
        userRepository.isReminderEnabled = true
        userRepository.notificationHours = schema.hours
        // Any nonzero minute is stored as 30, so 15 becomes 30 and 0 stays 0.
        val minute = if (schema.minutes != 0) 30 else 0
        userRepository.notificationMinutes = minute
        reminderManager.scheduleReminder(context, schema.hours, minute)
        saveEvent.postValue(null)
    }
}
