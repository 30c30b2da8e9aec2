package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Validator whose rule is selected by [type]: lists must not be empty, and single values
 * are checked by type-specific length or range rules.
 */
class RangeValidatorA(val type: Int) : i_2<Any?>, r_2<Any> {
    /**
     * Any non-empty list passes, whatever the type code; an empty list always fails.
     */
    override fun a(list: List<*>): Boolean {
        return list.size >= 1
    }

    /**
     * Each type code applies one rule. A value of a different runtime type throws
     * ClassCastException instead of returning false.
     */
    override fun e(value: Any): Boolean {
        return when (type) {
            4 -> (value as String).length >= 1
            5 -> (value as Int) > 0
            6 -> (value as String).length >= 1
            // Both ends are accepted: 0 and 360 pass, 361 fails.
            8 -> (value as Int) in 0..360
            9 -> (value as Double) > 0.0
            12 -> (value as Int) >= 0
            14 -> (value as Int) >= 0
            18 -> (value as Double) >= 0.0
            20 -> (value as Int) >= 0
            21 -> (value as String).length >= 1
            // Inclusive on both ends. NaN fails because every comparison with it is false.
            23 -> (value as Double) in 0.0..1.0
            24 -> (value as Double) in 0.0..1.0
            25 -> (value as Int) >= 0
            27 -> (value as Double) in 0.0..1.0
            28 -> (value as Int) >= 0
            else -> (value as String).length >= 1
        }
    }
}
