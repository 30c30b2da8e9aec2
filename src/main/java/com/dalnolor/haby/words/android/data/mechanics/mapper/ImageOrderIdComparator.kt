/*
 * Comparator that casts both arguments to ImageOrderItemEntity and hands comparison of their ids
 * to DimensionUtils.compareNullable.
 */
package com.dalnolor.haby.words.android.data.mechanics.mapper

import com.dalnolor.haby.words.android.data.mechanics.model.ImageOrderItemEntity
import java.util.Comparator
import util.DimensionUtils

class ImageOrderIdComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        // orders image order items by their id
        return DimensionUtils.compareNullable((first as ImageOrderItemEntity).id, (second as ImageOrderItemEntity).id)
    }
}
