/*
 * Saves the given settings through the API, then fetches them again and posts the result; if
 * saving throws, no fetch is made.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema

suspend fun NotificationSettingsViewModel.setNotificationSettings(settings: List<NotificationSettingItemSchema>) {
    notificationAPI.setNotificationsSettings(settings)
    notificationSettings.postValue(notificationAPI.getNotificationsSettings())
}
