/*
 * Comparator that orders AvatarItemSchema values by their orderIndex.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import com.dalnolor.haby.words.android.data.networking.model.AvatarItemSchema

import util.DimensionUtils

import java.util.Comparator

class AvatarItemIndexComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Both arguments are cast unchecked, so any other element type throws ClassCastException.
        // The sign comes from DimensionUtils.compareInts.
        return DimensionUtils.compareInts((o1 as AvatarItemSchema).orderIndex, (o2 as AvatarItemSchema).orderIndex)
    }
}
