/*
 * Fetches the notification settings from the API and posts them to the view model's live data.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

suspend fun NotificationSettingsViewModel.getNotificationSettings() {
    notificationSettings.postValue(notificationAPI.getNotificationsSettings())
}
