/*
 * Runs the list-size check a or the single-value check e, selected by the kind set at
 * construction. For values, the 0.0 to 1.0 check is the default.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

// Validators of several Div classes merged into one class; [kind] selects the check.
class UnitRangeValidator(@JvmField val kind: Int) : r_2<Any>, i_2<Any> {
    /**
     * Every branch and the default require a non-empty list, so the kind has no effect on this
     * result.
     */
    override fun a(list: List<Any>): Boolean = when (kind) {
        1 -> list.size >= 1
        3 -> list.size >= 1
        5 -> list.size >= 1
        7 -> list.size >= 1
        8 -> list.size >= 1
        9 -> list.size >= 1
        10 -> list.size >= 1
        11 -> list.size >= 1
        12 -> list.size >= 1
        13 -> list.size >= 1
        14 -> list.size >= 1
        15 -> list.size >= 1
        16 -> list.size >= 1
        19 -> list.size >= 1
        20 -> list.size >= 1
        22 -> list.size >= 1
        23 -> list.size >= 1
        26 -> list.size >= 1
        else -> list.size >= 1
    }

    override fun e(value: Any): Boolean {
        return when (kind) {
            // Bounds are inclusive: 0.0 and 1.0 pass, 1.5 and -0.1 fail, and NaN fails because
            // neither comparison holds.
            0 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            2 -> (value as String).length >= 1
            4 -> (value as Int) >= 0
            6 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            17 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            21 -> (value as String).length >= 1
            25 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            27 -> (value as String).length >= 1
            else -> (value as Double).let { it >= 0.0 && it <= 1.0 }
        }
    }
}
