package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.content.Context
import com.google.gson.p_2
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema

suspend fun NotificationSettingsViewModel.setNotificationTime(schema: NotificationTimeSchema?, context: Context) {
    // A null schema switches reminders off on the server, locally, and in the scheduler.
    if (schema == null) {
        api.setNotificationTime(p_2())
        userRepository.setEnabled(false)
        reminderManager.cancel(context)
        saveEvent.postValue(null)
    } else {
        api.setNotificationTime(schema)
        userRepository.setEnabled(true)
        userRepository.setHour(schema.hours)
        // Minutes snap to half hours: any non-zero value becomes 30, so 7:15 is stored and
        // scheduled as 7:30.
        val minute = if (schema.minutes != 0) 30 else 0
        userRepository.setMinute(minute)
        reminderManager.schedule(context, schema.hours, minute)
        saveEvent.postValue(null)
    }
}
