/*
 * Comparator that orders ColorOptionsItem values by their avatar's orderIndex.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import util.DimensionUtils

import java.util.Comparator

class AvatarOptionIndexComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Both casts are unchecked, so other element types throw ClassCastException. The sign
        // comes from DimensionUtils.compareInts.
        return DimensionUtils.compareInts((o1 as ChooseAvatarFragment.ColorOptionsItem).avatar.orderIndex, (o2 as ChooseAvatarFragment.ColorOptionsItem).avatar.orderIndex)
    }
}
