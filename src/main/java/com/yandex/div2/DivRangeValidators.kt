/*
 * Holds an integer code that both overridden methods switch on, each keeping its own table. e
 * checks a single value after casting it to Int, Double or String, and a checks only a list's
 * element count. Each method falls back to its own else branch, so a code listed in only one table
 * still returns a result from the other, which applies its default check. Callers therefore need
 * to pair each code with the method whose table lists it.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Size checks for lists and range checks for single values, selected by [kind].
 * The unused field reads only force initialization of the owning classes.
 */
class DivRangeValidators(@JvmField val kind: Int) :
    i_2<Any>,
    r_2<Any> {
    /**
     * A value whose runtime type doesn't match the branch's cast throws ClassCastException rather
     * than returning false.
     */
    override fun e(value: Any): Boolean {
        when (kind) {
            4 -> {
                val accessibility = DivPagerTemplate.F
                value as String
                return (value.length >= 1)
            }
            8 -> {
                val validator = DivPercentageSizeTemplate.b
                value as Double
                // The check is strictly positive: 0.0 returns false while 0.01 returns true,
                // unlike the non-negative Int branches.
                return (value > 0.0)
            }
            10 -> {
                val expression = DivScaleTransitionTemplate.g
                value as Double
                // The range is inclusive, so 0.0 and 1.0 pass. NaN fails both comparisons and
                // returns false.
                return (value >= 0.0 && value <= 1.0)
            }
            13 -> {
                val accessibility = DivSeparator.F
                value as String
                return (value.length >= 1)
            }
            14 -> {
                val accessibility = DivSeparatorTemplate.F
                value as Int
                return (value >= 0)
            }
            16 -> {
                val accessibility = DivSeparatorTemplate.F
                value as Int
                return (value >= 0)
            }
            17 -> {
                val expression = DivShadowTemplate.e
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            18 -> {
                val expression = DivSlideTransitionTemplate.f
                value as Int
                // Zero is accepted; only negative numbers such as -1 are rejected.
                return (value >= 0)
            }
            19 -> {
                val accessibility = DivSlider.L
                value as String
                return (value.length >= 1)
            }
            21 -> {
                val accessibility = DivSliderTemplate.M
                value as Int
                return (value >= 0)
            }
            24 -> {
                val expression = DivSliderTemplate.TextStyleTemplate.f
                value as Int
                return (value >= 0)
            }
            26 -> {
                val accessibility = DivState.D
                value as String
                return (value.length >= 1)
            }
            27 -> {
                val accessibility = DivStateTemplate.D
                value as String
                return (value.length >= 1)
            }
            else -> {
                // This is the fallback for every unlisted code, such as 0 or 1, which a treats as
                // list codes. The value must be a Double from 0.0 to 1.0.
                val accessibility = DivStateTemplate.D
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
        }
    }

    /**
     * Elements are never read, so a list holding mixed types still passes once it is long enough.
     */
    override fun a(value: List<Any>): Boolean {
        when (kind) {
            0 -> {
                return (value.size >= 1)
            }
            1 -> {
                val expression = DivLinearGradientTemplate.c
                // This branch needs two or more elements, so a list with exactly one returns
                // false.
                return (value.size >= 2)
            }
            5 -> {
                val accessibility = DivPagerTemplate.F
                return (value.size >= 1)
            }
            6 -> {
                val accessibility = DivPagerTemplate.F
                return (value.size >= 1)
            }
            7 -> {
                val validator = DivPatch.Change.b
                return (value.size >= 1)
            }
            11 -> {
                val accessibility = DivSeparator.F
                return (value.size >= 1)
            }
            15 -> {
                val accessibility = DivSeparatorTemplate.F
                return (value.size >= 1)
            }
            20 -> {
                val accessibility = DivSlider.L
                return (value.size >= 1)
            }
            22 -> {
                val accessibility = DivSliderTemplate.M
                return (value.size >= 1)
            }
            23 -> {
                val accessibility = DivSliderTemplate.M
                return (value.size >= 1)
            }
            25 -> {
                val accessibility = DivState.D
                return (value.size >= 1)
            }
            else -> {
                // Codes not in this table, such as 4 or 8, which e handles, fall here and need one
                // element.
                val accessibility = DivStateTemplate.D
                return (value.size >= 1)
            }
        }
    }
}
