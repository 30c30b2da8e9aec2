/*
 * Fetches the next page of notifications, merges it into the view model's notificationsById map
 * and publishes all loaded items grouped into one block per calendar day. The map size is the
 * offset, so each call continues after what is already held; an id that comes back again replaces
 * its earlier entry. Then the ids from this page whose status is not OPENED are sent to
 * makeNotificationsRead.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.text.format.DateUtils
import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationStatusTypes
import java.util.Calendar

internal suspend fun NotificationsViewModel.loadNotificationsPage(){
    val LOAD_LIMIT = 50
    val notifications = notificationAPI.getNotifications(LOAD_LIMIT, notificationsById.size)

    notifications.forEach {
        notificationsById[it.id] = it
    }
    // A short page marks the end; for example, 30 items against the limit of 50 sets isLoaded.
    isLoaded = notifications.isEmpty() || notifications.size < LOAD_LIMIT

    val notificationsList = notificationsById.map { it.value }.sortedWith(DescendingCreatedAtComparator())

    if (notificationsList.isEmpty()){
        notificationsEvent.postValue(emptyList())
    } else {
        val notificationList = mutableListOf<NotificationBlockItemSchema>()
        var index = 0
        while (index < notificationsList.size) {
            val currentItem = notificationsList[index]
            val currentDate = Calendar.getInstance().apply {
                // createdAt is in seconds, so it is multiplied by 1000 for Calendar.
                timeInMillis = currentItem.createdAt * 1000L
            }
            val currentBlock = mutableListOf<NotificationItemSchema>()
            // Collect the following items that fall on the same day
            while (index < notificationsList.size) {
                val item = notificationsList[index]
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = item.createdAt * 1000L
                }

                // Days match on day of year and year in the default time zone. The first pass
                // always matches currentItem itself, so index always moves forward. Items at 10:00
                // and 08:00 today and 23:00 yesterday give two blocks.
                if (currentDate.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)
                    || currentDate.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) break
                currentBlock.add(item)
                index++
            }
            // The block date is the time of its newest item. Today's block stays newest first, and
            // older days are sorted again, oldest first.
            val block = NotificationBlockItemSchema(
                currentDate.timeInMillis,
                if (DateUtils.isToday(currentDate.timeInMillis)) currentBlock.sortedWith(TodayDescendingCreatedAtComparator())
                else currentBlock.sortedWith(AscendingCreatedAtComparator())
            )
            notificationList.add(block)
            if (index >= notificationsList.size) break
        }
        notificationsEvent.postValue(notificationList)
    }

    //Make notifications read
    val alreadyReadNotificationIds = notifications.filter {
        it.status != NotificationStatusTypes.OPENED.stringValue
    }.map {
        it.id
    }
    if (alreadyReadNotificationIds.isNotEmpty()){
        notificationAPI.makeNotificationsRead(alreadyReadNotificationIds)
    }
}
