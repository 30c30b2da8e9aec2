package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Validator whose rule is selected by [type]: lists need a minimum size, and single values
 * are checked by type-specific length or range rules.
 */
class RangeValidatorD(val type: Int) : i_2<Any?>, r_2<Any> {
    /**
     * Only code 5 needs two or more elements. Every other code accepts any non-empty list.
     */
    override fun a(list: List<*>): Boolean {
        return when (type) {
            5 -> list.size >= 2
            else -> list.size >= 1
        }
    }

    /**
     * Code 2 rejects zero while code 4 accepts it. Unlisted codes fall to the non-negative Int
     * rule.
     */
    override fun e(value: Any): Boolean {
        return when (type) {
            1 -> (value as Double) in 0.0..1.0
            2 -> (value as Int) > 0
            4 -> (value as Int) >= 0
            6 -> (value as Double) > 0.0
            9 -> (value as Int) >= 0
            13 -> (value as Int) >= 0
            14 -> (value as Int) >= 0
            // Zero passes here, unlike code 6, where 0.0 fails.
            15 -> (value as Double) >= 0.0
            18 -> (value as String).length >= 1
            26 -> (value as String).length >= 1
            28 -> (value as String).length >= 1
            else -> (value as Int) >= 0
        }
    }
}
