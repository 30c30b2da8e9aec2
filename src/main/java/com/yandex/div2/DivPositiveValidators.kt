/*
 * One integer code, fixed at construction, routes both methods through a when-statement. The two
 * methods keep separate tables, so the same code can reach unrelated branches, and a code missing
 * from a table lands in that table's else branch. a compares only the list size against a floor
 * and never inspects elements. e first casts the value to the type its branch expects and then
 * tests a bound, so the caller must pass that exact boxed type.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Size checks for lists and range checks for single values, selected by [kind].
 * The unused field reads only force initialization of the owning classes.
 */
class DivPositiveValidators(@JvmField val kind: Int) :
    i_2<Any>,
    r_2<Any> {
    /**
     * Returns true for a list of at least one element, or at least two for code 10. For example,
     * code 3 falls to else, where an empty list gives false.
     */
    override fun a(value: List<Any>): Boolean {
        when (kind) {
            0 -> {
                return (value.size >= 1)
            }
            1 -> {
                return (value.size >= 1)
            }
            4 -> {
                val accessibility = DivPager.F
                return (value.size >= 1)
            }
            6 -> {
                val accessibility = DivPagerTemplate.F
                return (value.size >= 1)
            }
            9 -> {
                val expression = DivPatchTemplate.c
                return (value.size >= 1)
            }
            10 -> {
                val center = DivRadialGradientTemplate.e
                // Code 10 is the only branch here that needs two elements, so a one-element list
                // returns false.
                return (value.size >= 2)
            }
            14 -> {
                val accessibility = DivSeparator.F
                return (value.size >= 1)
            }
            15 -> {
                val accessibility = DivSeparatorTemplate.F
                return (value.size >= 1)
            }
            16 -> {
                val accessibility = DivSeparatorTemplate.F
                return (value.size >= 1)
            }
            17 -> {
                val accessibility = DivSeparatorTemplate.F
                return (value.size >= 1)
            }
            18 -> {
                val accessibility = DivSeparatorTemplate.F
                return (value.size >= 1)
            }
            21 -> {
                val accessibility = DivSlider.L
                return (value.size >= 1)
            }
            23 -> {
                val accessibility = DivSliderTemplate.M
                return (value.size >= 1)
            }
            else -> {
                val accessibility = DivState.D
                return (value.size >= 1)
            }
        }
    }

    /**
     * Each branch casts with as, which throws ClassCastException when the value has another
     * runtime type, for instance a Long passed to an Int branch. After the cast, value is
     * smart-cast for the comparison.
     */
    override fun e(value: Any): Boolean {
        when (kind) {
            2 -> {
                value as Int
                return (value >= 0)
            }
            7 -> {
                val accessibility = DivPagerTemplate.F
                value as Double
                // Both ends are inclusive: 0.0 and 1.0 pass and 1.5 fails. NaN fails because every
                // comparison with it is false.
                return (value >= 0.0 && value <= 1.0)
            }
            8 -> {
                val accessibility = DivPagerTemplate.F
                value as Int
                return (value >= 0)
            }
            12 -> {
                val expression = DivScaleTransitionTemplate.g
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            19 -> {
                val expression = DivShadowTemplate.e
                value as Int
                return (value >= 0)
            }
            20 -> {
                val expression = DivSlideTransitionTemplate.f
                value as Int
                return (value >= 0)
            }
            22 -> {
                val accessibility = DivSlider.L
                value as String
                // An empty string fails, while a single space passes, since only length is
                // checked.
                return (value.length >= 1)
            }
            24 -> {
                val accessibility = DivSliderTemplate.M
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            25 -> {
                val accessibility = DivSliderTemplate.M
                value as Int
                return (value >= 0)
            }
            28 -> {
                val accessibility = DivState.D
                value as String
                return (value.length >= 1)
            }
            else -> {
                // Every code absent above, including 0 and 1, which a handles differently, ends
                // here and requires a non-negative Int.
                val accessibility = DivStateTemplate.D
                value as Int
                return (value >= 0)
            }
        }
    }
}
