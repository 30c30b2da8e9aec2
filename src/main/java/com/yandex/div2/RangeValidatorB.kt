package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Validator whose rule is selected by [type]: lists need a minimum size, and single values
 * are checked by type-specific length or range rules.
 */
class RangeValidatorB(val type: Int) : r_2<Any>, i_2<Any?> {
    /**
     * Codes 8 and 15 need at least two elements, so a one-element list fails for them. An empty
     * list fails for every code.
     */
    override fun a(list: List<*>): Boolean {
        return when (type) {
            8 -> list.size >= 2
            15 -> list.size >= 2
            else -> list.size >= 1
        }
    }

    /**
     * Unlisted codes fall to the non-negative Int rule, so a String passed for them throws
     * ClassCastException.
     */
    override fun e(value: Any): Boolean {
        return when (type) {
            0 -> (value as Int) >= 0
            1 -> (value as Int) >= 0
            2 -> (value as String).length >= 1
            4 -> (value as String).length >= 1
            7 -> (value as Int) >= 0
            9 -> (value as Int) >= 0
            10 -> (value as Int) >= 0
            11 -> (value as String).length >= 1
            13 -> (value as Int) >= 0
            // Inclusive range: 0.0 and 1.0 pass, 1.0001 and NaN fail.
            16 -> (value as Double) in 0.0..1.0
            17 -> (value as Double) in 0.0..1.0
            19 -> (value as Double) in 0.0..1.0
            21 -> (value as Int) >= 0
            24 -> (value as Int) >= 0
            25 -> (value as Int) >= 0
            else -> (value as Int) >= 0
        }
    }
}
