/*
 * Checks either a list or a single value against a rule chosen by the integer kind fixed at
 * construction; a tests list length, and e casts the value before comparing it.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

// Validators of several Div classes merged into one class; [kind] selects the check.
class IndexedListOrValueValidator(@JvmField val kind: Int) : i_2<Any>, r_2<Any> {
    /**
     * Each branch, else included, requires at least one item, so an empty list fails whatever the
     * kind.
     */
    override fun a(list: List<Any>): Boolean = when (kind) {
        0 -> list.size >= 1
        6 -> list.size >= 1
        7 -> list.size >= 1
        8 -> list.size >= 1
        10 -> list.size >= 1
        11 -> list.size >= 1
        12 -> list.size >= 1
        15 -> list.size >= 1
        16 -> list.size >= 1
        17 -> list.size >= 1
        19 -> list.size >= 1
        22 -> list.size >= 1
        25 -> list.size >= 1
        else -> list.size >= 1
    }

    /**
     * A value not of the type its branch casts to throws ClassCastException. Unlisted kinds, such
     * as 2, fall to the non-negative Int check.
     */
    override fun e(value: Any): Boolean {
        return when (kind) {
            1 -> (value as Int) > 0
            4 -> (value as String).length >= 1
            5 -> (value as String).length >= 1
            13 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            14 -> (value as String).length >= 1
            18 -> (value as String).length >= 1
            20 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            23 -> (value as Int) >= 0
            24 -> (value as Double) > 0.0
            27 -> (value as String).length >= 1
            else -> (value as Int) >= 0
        }
    }
}
