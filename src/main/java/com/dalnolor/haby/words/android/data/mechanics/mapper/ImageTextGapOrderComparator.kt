/*
 * Comparator over PairOptionItemEntity values that hands comparison of payload orders to
 * DimensionUtils.compareNullable.
 */
package com.dalnolor.haby.words.android.data.mechanics.mapper

import com.dalnolor.haby.words.android.data.mechanics.model.ImageTextGapItemAnswerPayload
import com.dalnolor.haby.words.android.data.mechanics.model.PairOptionItemEntity
import java.util.Comparator
import util.DimensionUtils

// Orders pair options by the order of their image-text gap answer payload.
class ImageTextGapOrderComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        // Both casts are unchecked, so a different element type, another payload type or a null
        // payload throws.
        return DimensionUtils.compareNullable(((first as PairOptionItemEntity).answerPayload as ImageTextGapItemAnswerPayload).order, (((second as PairOptionItemEntity).answerPayload as ImageTextGapItemAnswerPayload).order))
    }
}
