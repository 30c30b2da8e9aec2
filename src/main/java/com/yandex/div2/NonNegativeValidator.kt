/*
 * Pairs a list-length check a with a single-value check e, both switched on the kind given to the
 * constructor.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

// Validators of several Div classes merged into one class; [kind] selects the check.
class NonNegativeValidator(@JvmField val kind: Int) : r_2<Any>, i_2<Any> {
    /**
     * All branches ask for one or more items, so an empty list is the only input rejected.
     */
    override fun a(list: List<Any>): Boolean = when (kind) {
        3 -> list.size >= 1
        5 -> list.size >= 1
        6 -> list.size >= 1
        9 -> list.size >= 1
        10 -> list.size >= 1
        11 -> list.size >= 1
        16 -> list.size >= 1
        18 -> list.size >= 1
        19 -> list.size >= 1
        24 -> list.size >= 1
        else -> list.size >= 1
    }

    /**
     * Int kinds accept zero, so 0 passes and -1 fails. Kind 14 accepts 0.0 to 1.0 inclusive, while
     * NaN fails because both comparisons are false.
     */
    override fun e(value: Any): Boolean {
        return when (kind) {
            0 -> (value as Int) >= 0
            1 -> (value as Int) >= 0
            4 -> (value as Int) >= 0
            7 -> (value as Int) >= 0
            12 -> (value as Int) >= 0
            13 -> (value as String).length >= 1
            14 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            17 -> (value as String).length >= 1
            21 -> (value as Double) > 0.0
            22 -> (value as String).length >= 1
            23 -> (value as Int) >= 0
            25 -> (value as Int) >= 0
            28 -> (value as Int) >= 0
            else -> (value as Int) >= 0
        }
    }
}
