/*
 * Holds the notification API, the reminder manager and the user repository for the notification
 * settings screen. It also holds two observable values: a saveEvent that carries no payload, and
 * the current list of setting items.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class NotificationSettingsViewModel(
    val notificationAPI: NotificationAPI,
    val reminderManager: ReminderManager,
    val userRepository: UserRepository,
): BaseViewModel() {
    var saveEvent = SingleLiveEvent<Unit>()
    /**
     * Declared var, so assigning a new instance leaves existing observers attached to the old one.
     */
    var notificationSettings = MutableLiveData<List<NotificationSettingItemSchema>>()
}
