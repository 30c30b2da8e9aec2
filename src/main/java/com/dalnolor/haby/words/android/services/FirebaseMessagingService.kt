/*
 * Turns incoming push messages into system notifications and sends refreshed push tokens to the
 * backend. When a message carries a notification payload, its title and body fall back to the app
 * name if missing. Every data pair is packed into an intent that reopens the main activity, and
 * that intent is wrapped in a pending intent. The notification is shown under the channel id from
 * resources, and the channel is created first on Android O and later. Messages with no
 * notification payload produce nothing. A new token is sent through the injected auth API on a
 * background coroutine.
 */
package com.dalnolor.haby.words.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.words.android.presentation.MainActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        /**
         * Every notification is posted with this id, so a new one replaces any earlier one still
         * shown.
         */
        const val NOTIFICATION_ID = 0
    }

    private val authApi: AuthAPI by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.run {
            val title = this.title ?: getString(R.string.app_name)
            val body = this.body ?: getString(R.string.app_name)
            val data = remoteMessage.data
            val intent = Intent(this@FirebaseMessagingService, MainActivity::class.java)
            // CLEAR_TOP together with SINGLE_TOP delivers the intent to an existing main activity
            // instance instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (!data.isNullOrEmpty()) {
                data.keys.forEach { key ->
                    val value = data[key]
                    intent.putExtra(key, value)
                    // Each pass overwrites the action, so the action ends as the value of
                    // whichever key the map yields last. For data {screen=lesson}, the extra
                    // screen is lesson and the action is lesson.
                    intent.action = value
                }
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras with this message's data.
            val pendingIntent = PendingIntent.getActivity(
                this@FirebaseMessagingService,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this@FirebaseMessagingService, channelId)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setColor(resources.getColor(R.color.brandPrimary))
                .setContentTitle(title)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentText(body)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            //  Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH
                )
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
                channel.setSound(defaultSoundUri, audioAttributes)
                channel.setShowBadge(true)
                // Creating a channel whose id already exists does not reset its sound or
                // importance, so repeating this on every message leaves the existing channel as it
                // is.
                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        GlobalScope.launch {
            try {
                val buildParams =
                    FirebaseRegistrationRequestBody(registrationToken = token)
                authApi.registerNotificationsToken(buildParams)
            } catch (e: Exception) {
                // Registration failures are ignored
            }
        }
    }
}
