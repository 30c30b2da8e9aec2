/*
 * Validates lists by size in a and single values in e, with the rule picked by the kind passed to
 * the constructor.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

// Validators of several Div classes merged into one class; [kind] selects the check.
class PositiveValidator(@JvmField val kind: Int) : i_2<Any>, r_2<Any> {
    /**
     * Kind 2 is the only Int rule here that rejects zero. Kind 9 needs a Double above 0.0, while
     * kind 17 accepts 0.0 itself.
     */
    override fun e(value: Any): Boolean {
        return when (kind) {
            2 -> (value as Int) > 0
            5 -> (value as Int) >= 0
            6 -> (value as String).length >= 1
            9 -> (value as Double) > 0.0
            11 -> (value as Int) >= 0
            14 -> (value as Int) >= 0
            17 -> (value as Double) >= 0.0
            18 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            19 -> (value as Int) >= 0
            23 -> (value as Double).let { it >= 0.0 && it <= 1.0 }
            else -> (value as Int) >= 0
        }
    }

    override fun a(list: List<Any>): Boolean = when (kind) {
        0 -> list.size >= 1
        1 -> list.size >= 1
        3 -> list.size >= 1
        7 -> list.size >= 1
        10 -> list.size >= 1
        12 -> list.size >= 1
        13 -> list.size >= 1
        15 -> list.size >= 1
        // Kind 16 is the one case needing two items, so a single-item list fails there but passes
        // for every other kind.
        16 -> list.size >= 2
        21 -> list.size >= 1
        22 -> list.size >= 1
        27 -> list.size >= 1
        else -> list.size >= 1
    }
}
