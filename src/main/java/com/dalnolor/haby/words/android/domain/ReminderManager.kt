/*
 * Schedules and cancels a daily reminder alarm that broadcasts to ReminderReceiver, and switches
 * BootReceiver on or off to match. scheduleReminder cancels any alarm this instance set earlier.
 * It then works out the next time the given hour and minute occur and registers an RTC_WAKEUP
 * alarm that repeats every day. Both methods build the PendingIntent from the same receiver class
 * and request code 31, so a cancel matches the alarm that was set before. The cached alarmManager
 * is the only state, and it stays null until scheduleReminder has run once.
 */
package com.dalnolor.haby.words.android.domain

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.dalnolor.haby.words.android.services.BootReceiver
import com.dalnolor.haby.words.android.services.ReminderReceiver
import java.util.Calendar

class ReminderManager {
    private var alarmManager: AlarmManager? = null

    fun scheduleReminder(context: Context, hour: Int, minute: Int) {
        // This only runs on a later call, because the field is still null the first time, so the
        // first schedule cancels nothing beforehand.
        alarmManager?.let { manager ->
            val intent = Intent(context, ReminderReceiver::class.java)
            intent.putExtra("requestCode", 31)
            manager.cancel(
                PendingIntent.getBroadcast(
                    context,
                    31,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            )
        }

        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Today's date at the given hour and minute, with seconds and milliseconds kept from the
        // current moment.
        val firingTime = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        // A time already past moves to tomorrow. For example, at 21:00 a request for 08:30 falls
        // before now, so one day is added and the first alarm fires at 08:30 the next day.
        if (firingTime.before(Calendar.getInstance())) {
            firingTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        alarmManager?.let { manager ->
            val firingTimeInMillis = firingTime.timeInMillis
            val intent = Intent(context, ReminderReceiver::class.java)
            intent.putExtra("requestCode", 31)
            manager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                firingTimeInMillis,
                AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(
                    context,
                    31,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            )
        }

        // Enables BootReceiver while a reminder is active, and cancelReminder disables it again.
        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        Log.d("ReminderManager", "Start on ${firingTime.time}")
    }

    fun cancelReminder(context: Context) {
        // If scheduleReminder never ran on this instance, the system AlarmManager is fetched so the
        // alarm is still cancelled, and BootReceiver is still disabled.
        (alarmManager ?: context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).let { manager ->
            val intent = Intent(context, ReminderReceiver::class.java)
            intent.putExtra("requestCode", 31)
            manager.cancel(
                PendingIntent.getBroadcast(
                    context,
                    31,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
            )
        }

        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        Log.d("ReminderManager", "Stop")
    }
}
