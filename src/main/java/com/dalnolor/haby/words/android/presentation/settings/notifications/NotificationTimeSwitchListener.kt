/*
 * Turns a user's toggle of the reminder switch into a reminder configuration posted on the
 * fragment's repository. Switching on builds a time from the hour and minute stored in the user
 * repository and sets openSettings to true. Switching off posts no time and sets openSettings to
 * false. The fragment's suppressSwitchEvents flag lasts for one change only: it swallows the next
 * change and is cleared by it.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.widget.CompoundButton
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.words.android.data.repository.UiEvents

class NotificationTimeSwitchListener(
    private val fragment: NotificationSettingsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isOn: Boolean) {
        // A change made by the fragment itself only clears the flag.
        if (!fragment.suppressSwitchEvents) {
            val reminder: NotificationTimeSchema?
            if (isOn) {
                val hour = fragment.viewModel.userRepository.notificationHours
                val minute = fragment.viewModel.userRepository.notificationMinutes
                reminder = NotificationTimeSchema(
                    hours = hour,
                    minutes = minute
                )
            } else {
                reminder = null
            }
            fragment.repository.reminderConfigEvent.postValue(
                UiEvents.ReminderConfig(
                    reminder,
                    openSettings = reminder != null
                )
            )
        } else {
            fragment.suppressSwitchEvents = false
        }

    }
}
