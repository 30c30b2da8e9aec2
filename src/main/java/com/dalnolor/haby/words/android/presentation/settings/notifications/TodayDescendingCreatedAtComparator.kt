/*
 * Gives the same newest-first createdAt order as DescendingCreatedAtComparator; the loader applies
 * it only to the block whose day is today.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema

class TodayDescendingCreatedAtComparator : Comparator<NotificationItemSchema> {

    // Descending order
    override fun compare(o1: NotificationItemSchema, o2: NotificationItemSchema): Int {
        return o2.createdAt.compareTo(o1.createdAt)
    }

}
