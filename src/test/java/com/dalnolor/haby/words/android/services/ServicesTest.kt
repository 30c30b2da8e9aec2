package com.dalnolor.haby.words.android.services

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.dalnolor.haby.words.android.presentation.AppDriver
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import java.util.TimeZone
import com.dalnolor.haby.words.android.data.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The receivers, as the system hands them their broadcasts from the manifest, and the messaging service. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest : BackendTest() {

    @Test
    fun afterABootTheDailyReminderIsSetAgainAndPostsItsNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        GlobalContext.get().get<UserRepository>().apply {
            isReminderEnabled = true
            notificationHours = 9
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        alarm!!.operation!!.send()
        ShadowLooper.idleMainLooper()

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Time to practise", posted[0].extras.getString("android.title"))
        // The receiver reports the reminder it sent.
        assertTrue(AppDriver.waitFor { server.events.any { it.get("eventName").asString == "Practice_Reminder_Sent" } })
    }

    @Test
    fun aTimeZoneChangeSetsTheReminderAgainOnlyWhenTheOffsetChanged() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = GlobalContext.get().get<UserRepository>().apply { isReminderEnabled = true }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        user.preferences.edit().putString("38.the.app.timezone", TimeZone.getDefault().id).commit()
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertNull(alarms.peekNextScheduledAlarm())

        user.preferences.edit().putString("38.the.app.timezone", "Pacific/Kiritimati").commit()
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertNotNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun aPushMessagePostsANotificationThatOpensTheAppWithItsData() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "A new word")
            putString("gcm.n.body", "Orbit")
            putString("type", "word_preview")
        }
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(message))

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("A new word", posted.extras.getString("android.title"))
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("word_preview", opens.getStringExtra("type"))
    }

    @Test
    fun aNewPushTokenIsRegisteredForTheSignedInAccount() {
        GlobalContext.get().get<UserRepository>().token = AppDriver.register("Pia", "pia@services.test")
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken("device-token-1")
        assertTrue(AppDriver.waitFor { server.hasPushToken("device-token-1") })
    }

    @Test
    fun withNotificationsAllowedTheAccountsReminderTimeSetsTheDailyReminder() {
        val token = AppDriver.register("Rae", "rae@services.test")
        AppDriver.send(token, "POST", "auth/me/notification-time", """{"hours":7,"minutes":0}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppDriver.launchSignedIn(token)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        AppDriver.waitFor { alarms.peekNextScheduledAlarm() != null }
        assertEquals(ReminderReceiver::class.java.name, shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)
    }

    @Test
    fun withoutNotificationPermissionTheReminderTimeIsClearedOnTheServer() {
        val token = AppDriver.register("Ras", "ras@services.test")
        AppDriver.send(token, "POST", "auth/me/notification-time", """{"hours":7,"minutes":0}""")
        val activity = AppDriver.launchSignedIn(token)
        // The app asks for the permission; the learner refuses.
        AppDriver.waitFor { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppDriver.waitFor { AppDriver.get(token, "auth/me").get("notificationTime").isJsonNull }
        assertTrue(AppDriver.get(token, "auth/me").get("notificationTime").isJsonNull)
    }
}
