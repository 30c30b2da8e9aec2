/*
 * Reschedules the daily reminder after clock or time-zone changes, only when reminders are
 * enabled. A clock change always reschedules. A zone change reschedules only if no zone is stored
 * or the stored zone's current UTC offset differs from the new one.
 */
package com.dalnolor.haby.words.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ReminderManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.TimeZone

class TimeZoneChangedReceiver : BroadcastReceiver(), KoinComponent {

    private val userRepository: UserRepository by inject()
    private val timeZoneSyncManager: ReminderManager by inject()

    fun syncTimeZone(context: Context) {
        if (userRepository.isReminderEnabled) timeZoneSyncManager.scheduleReminder(
            context,
            userRepository.notificationHours,
            userRepository.notificationMinutes
        )
    }

    /**
     * context is nullable here, so the early return guards every sync path.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action

        if (context == null) return

        if (action == Intent.ACTION_TIME_CHANGED) {
            syncTimeZone(context)
        } else if (action == Intent.ACTION_TIMEZONE_CHANGED) {

            val oldTimeZoneId = userRepository.preferences.getString("38.the.app.timezone", null)
            val currentTimeZoneId = TimeZone.getDefault().id
            val currentTimeZone = TimeZone.getTimeZone(currentTimeZoneId)
            val now = System.currentTimeMillis()

            // Offsets are compared at the same instant. Stored 3,600,000 ms against a new
            // 3,600,000 ms skips the reschedule; against 7,200,000 ms it reschedules. An unknown
            // stored id resolves to GMT, with offset 0.
            if (oldTimeZoneId == null || TimeZone.getTimeZone(oldTimeZoneId).getOffset(now) != currentTimeZone.getOffset(
                    now
                )
            ) {
                syncTimeZone(context)
            }
        }
    }
}
