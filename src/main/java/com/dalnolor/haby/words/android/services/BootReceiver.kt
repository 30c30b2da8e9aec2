/*
 * Restores alarms after the device reboots, because alarms do not survive a restart. On the boot
 * broadcast it reads settings from the injected user repository. The daily reminder is rescheduled
 * through the reminder manager from the stored hour and minute. A stored free trial reminder time
 * is set again directly on the system alarm service under request code 32. That path also cancels
 * any alarm held by the shared free trial manager, gives that manager the new alarm service, and
 * keeps this receiver component enabled.
 */
package com.dalnolor.haby.words.android.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.FreeTrialReminderManager
import com.dalnolor.haby.words.android.domain.ReminderManager

import java.util.Calendar

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BootReceiver : BroadcastReceiver(), KoinComponent {
    private val userRepository: UserRepository by inject()
    private val notificationScheduler: ReminderManager by inject()
    private val freeTrialReminderManager: FreeTrialReminderManager by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast does nothing, and the action is compared as a plain string.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            // If reminder was enabled - set a new alarm
            if (userRepository.isReminderEnabled) {
                notificationScheduler.scheduleReminder(
                    context,
                    userRepository.notificationHours,
                    userRepository.notificationMinutes
                )
            }

            // If free trial reminder was set before we should reschedule it immediately
            if (userRepository.preferences.getLong("38.the.app.free.trial.reminder.time", -1L) != -1L) {
                val reminderTime = Calendar.getInstance()
                reminderTime.timeInMillis =
                    userRepository.preferences.getLong("38.the.app.free.trial.reminder.time", -1L)
                val manager = freeTrialReminderManager

                // Cancel a previously scheduled free trial alarm
                val previousAlarmManager = manager.alarmManager
                // The manager holds an alarm service only if one was assigned to it earlier.
                // Cancelling needs the same target class and request code 32 so that it matches
                // the pending intent set before.
                if (previousAlarmManager != null) {
                    val cancelIntent = Intent(context, ReminderReceiver::class.java)
                    cancelIntent.putExtra("requestCode", 32)
                    previousAlarmManager.cancel(
                        PendingIntent.getBroadcast(context, 32, cancelIntent, PendingIntent.FLAG_MUTABLE)
                    )
                }

                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // This is stored on the shared manager so that a later cancel can reach this
                // alarm.
                manager.alarmManager = alarmManager
                val reminderIntent = Intent(context, ReminderReceiver::class.java)
                reminderIntent.putExtra("requestCode", 32)
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    reminderTime.timeInMillis,
                    PendingIntent.getBroadcast(context, 32, reminderIntent, PendingIntent.FLAG_MUTABLE)
                )
                // This writes back the same millis just read, so the key stays set for the next
                // boot.
                manager.userRepository.preferences.edit()
                    .putLong("38.the.app.free.trial.reminder.time", reminderTime.timeInMillis)
                    .apply()

                // Make sure this receiver is enabled
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, BootReceiver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
    }
}
