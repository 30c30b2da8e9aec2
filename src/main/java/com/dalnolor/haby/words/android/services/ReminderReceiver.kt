/*
 * Shows a reminder notification when a scheduled broadcast arrives, picking its title and message
 * from a remote-config JSON string chosen by the intent's requestCode extra. Tapping the
 * notification opens MainActivity, marked as a reminder launch. For requestCode 32, if a
 * free-trial reminder time is stored, it cancels that broadcast alarm, clears the stored time and
 * disables BootReceiver. Last, it posts a PRACTICE_REMINDER_SENT event on a coroutine and logs any
 * failure.
 */
package com.dalnolor.haby.words.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.ReminderConfigEntity
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.EventRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.domain.FreeTrialReminderManager
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import com.dalnolor.haby.words.android.presentation.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReminderReceiver : BroadcastReceiver(), KoinComponent {

    private val remoteConfig: RemoteConfigHolder by inject()
    private val freeTrialReminderManager: FreeTrialReminderManager by inject()
    private val eventRepository: EventRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {

        // A missing extra gives -1. Only 31 selects the practice reminder text; every other value,
        // including -1 and 32, selects the free-trial text.
        val requestCode = intent.getIntExtra("requestCode", -1)

        val config = remoteConfig.getRemoteConfig()
        val reminderConfig = if (requestCode == 31) {
            config?.get("reminder_notification_message")?.asString()
        } else {
            config?.get("free_trial_reminder_notification_message")?.asString()
        }
        // If the config or the key is missing, reminderConfig is null and Gson returns null, so
        // the title and text set below are null.
        val reminderConfigEntity = Gson().fromJson(reminderConfig, ReminderConfigEntity::class.java)

        val resultIntent = Intent(context, MainActivity::class.java)
        // Together these flags deliver the intent to an existing MainActivity left on top, instead
        // of stacking a new copy.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // The launch is marked as coming from this notification twice, once by the extra and once
        // by the action.
        resultIntent.putExtra("reminderNotification", true)
        resultIntent.action = "reminderNotification"


        // With request code 0 and no update flag, a later call with an equal intent returns the
        // PendingIntent that already exists.
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            resultIntent,
            PendingIntent.FLAG_MUTABLE
        )
        val chId = context.getString(R.string.notification_channel_id)

        // The same default sound goes to the builder, which pre-O devices use, and to the channel,
        // which O and later use.
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder = NotificationCompat.Builder(context, chId).apply {
            setSmallIcon(R.drawable.ic_notification)
            color = context.resources.getColor(R.color.haby_primary)
            setContentTitle(reminderConfigEntity?.title)
            setContentText(reminderConfigEntity?.message)
            priority = NotificationCompat.PRIORITY_HIGH
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setAutoCancel(true)
            setSound(soundUri)
            setContentIntent(resultPendingIntent)
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From O on, a notification needs a channel. Creating an existing id again does not change
        // its sound or importance, so the first settings stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                chId,
                "Channel human readable title", NotificationManager.IMPORTANCE_HIGH
            ).apply {
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
                setSound(soundUri, audioAttributes)
                setShowBadge(true)
                notificationManager.createNotificationChannel(this)
            }
        }
        // Id 0 is fixed, so each reminder replaces the one this receiver showed before.
        notificationManager.notify(0, mBuilder.build())

        if (requestCode == 32) {

            // -1 is the stored value for "no free-trial reminder set", so this block runs only
            // once per stored time.
            if (freeTrialReminderManager.userRepository.preferences
                    .getLong("38.the.app.free.trial.reminder.time", -1L) != -1L
            ) {

                freeTrialReminderManager.alarmManager?.let {
                    // cancel removes only an alarm whose PendingIntent matches: same request code
                    // 32 and an intent equal by component and action. Extras are ignored in that
                    // comparison.
                    val intent = Intent(context, ReminderReceiver::class.java)
                    intent.putExtra("requestCode", 32)
                    val alarmIntent = PendingIntent.getBroadcast(
                        context, 32, intent, PendingIntent.FLAG_MUTABLE
                    )
                    it.cancel(alarmIntent)
                }
                // Resetting to -1 makes later requestCode 32 broadcasts skip this block.
                freeTrialReminderManager.userRepository.preferences.edit()
                    .putLong("38.the.app.free.trial.reminder.time", -1L).apply()
                val receiver = ComponentName(context, BootReceiver::class.java)
                // DONT_KILL_APP keeps the running process alive while BootReceiver is disabled in
                // the package manager.
                context.packageManager.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }

        }

        // The event post runs outside the receiver's lifetime. Exceptions are caught and logged,
        // so a failed post cannot crash the process.
        GlobalScope.launch {
            try {
                val eventTrackRequestBody = EventTrackRequestBody(
                    eventName = EventName.PRACTICE_REMINDER_SENT.stringValue
                )
                eventRepository.postEvent(
                    eventTrackRequestBody
                )
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }
}
