/*
 * Orders notifications newest first by createdAt by swapping the operands of compareTo; the loader
 * sorts the whole merged list with it before grouping.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema

class DescendingCreatedAtComparator : Comparator<NotificationItemSchema> {

    // Descending order
    override fun compare(o1: NotificationItemSchema, o2: NotificationItemSchema): Int {
        return o2.createdAt.compareTo(o1.createdAt)
    }

}
