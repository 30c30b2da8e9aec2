/*
 * Compares o2's updatedAt with o1's so that later timestamps sort first, and topics without an
 * updatedAt sort last.
 */
package com.dalnolor.haby.words.android.data.repository

import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import java.util.Comparator

class TopicUpdatedAtComparator4 : Comparator<TopicSchema> {
    override fun compare(o1: TopicSchema, o2: TopicSchema): Int {
        return compareValues(o2.updatedAt, o1.updatedAt)
    }
}
