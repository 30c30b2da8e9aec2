package com.dalnolor.haby.words.android.data.mechanics.mapper

import com.dalnolor.haby.words.android.data.mechanics.model.ImageGapItemEntity
import java.util.Comparator
import util.DimensionUtils

// Orders image gap items by the order of their answer payload.
class ImageGapOrderComparator<T> : Comparator<T> {

    /**
     * Unchecked casts, so non-ImageGapItemEntity elements throw; a missing payload yields a null
     * order.
     */
    override fun compare(first: T, second: T): Int {
        return DimensionUtils.compareNullable((first as ImageGapItemEntity).imageGapItemAnswerPayload?.order, ((second as ImageGapItemEntity).imageGapItemAnswerPayload)?.order)
    }
}
