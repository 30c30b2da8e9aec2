/*
 * Orders notifications oldest first by createdAt, the order the loader gives to every day's block
 * except today's.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema

class AscendingCreatedAtComparator : Comparator<NotificationItemSchema> {

    // Ascending order
    override fun compare(o1: NotificationItemSchema, o2: NotificationItemSchema): Int {
        return o1.createdAt.compareTo(o2.createdAt)
    }

}
