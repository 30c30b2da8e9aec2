package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Validator whose rule is selected by [type]: lists must not be empty, and single values
 * are checked by type-specific length or range rules.
 */
class RangeValidatorC(val type: Int) : r_2<Any>, i_2<Any?> {
    override fun a(list: List<*>): Boolean {
        return list.size >= 1
    }

    /**
     * Unlisted codes use the non-empty String rule, so an Int passed for them throws
     * ClassCastException.
     */
    override fun e(value: Any): Boolean {
        return when (type) {
            3 -> (value as String).length >= 1
            4 -> (value as Int) >= 0
            6 -> (value as Int) >= 0
            7 -> (value as Int) in 0..360
            // Inclusive range: 0.0 and 1.0 pass, 1.0001 fails.
            9 -> (value as Double) in 0.0..1.0
            10 -> (value as String).length >= 1
            // Strictly positive: 0.0 and NaN both fail.
            14 -> (value as Double) > 0.0
            16 -> (value as Int) >= 0
            17 -> (value as Int) >= 0
            23 -> (value as Int) >= 0
            24 -> (value as Int) >= 0
            25 -> (value as String).length >= 1
            27 -> (value as Int) >= 0
            else -> (value as String).length >= 1
        }
    }
}
