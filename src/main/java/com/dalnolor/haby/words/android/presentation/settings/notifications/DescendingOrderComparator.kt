package com.dalnolor.haby.words.android.presentation.settings.notifications

// Orders notification blocks by date, newest first.
class DescendingOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Arguments are swapped for descending order. Elements that are not NotificationBlock
        // throw ClassCastException.
        return compareValues(
            (o2 as NotificationBlockItemSchema).date,
            (o1 as NotificationBlockItemSchema).date
        )
    }
}
