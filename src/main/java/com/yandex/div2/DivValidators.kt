/*
 * Dispatches on an integer code stored at construction, with e and a each holding their own table
 * and their own default branch. e casts the incoming value to the type its branch expects and
 * compares it to fixed bounds. a only counts list elements against a minimum of one. Every code
 * therefore gets a result from both methods, but only the table that lists a code applies the
 * check written for it; the other falls back to its else branch.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Size checks for lists and range checks for single values, selected by [kind].
 * The unused field reads only force initialization of the owning classes.
 */
class DivValidators(@JvmField val kind: Int) :
    r_2<Any>,
    i_2<Any> {
    /**
     * A value of a runtime type other than the branch's cast target throws ClassCastException
     * instead of returning false. Examples are a Long in an Int branch or an Int in a Double
     * branch.
     */
    override fun e(value: Any): Boolean {
        when (kind) {
            0 -> {
                value as String
                return (value.length >= 1)
            }
            1 -> {
                value as Int
                return (value >= 0)
            }
            4 -> {
                val expression = DivLinearGradientTemplate.c
                value as Int
                // Both limits are inclusive: 0 and 360 pass, while -1 and 361 fail.
                return (value >= 0 && value <= 360)
            }
            7 -> {
                val accessibility = DivPagerTemplate.F
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            11 -> {
                val validator = DivPercentageSizeTemplate.b
                value as Double
                // The check is strictly greater than zero, so 0.0 fails. Every other Double branch
                // here accepts 0.0 as part of a closed range.
                return (value > 0.0)
            }
            12 -> {
                val expression = DivScaleTransition.g
                value as Double
                // The interval is closed: 1.0 passes and 1.0001 fails. NaN fails both comparisons.
                return (value >= 0.0 && value <= 1.0)
            }
            13 -> {
                val expression = DivScaleTransitionTemplate.g
                value as Int
                return (value >= 0)
            }
            14 -> {
                val expression = DivScaleTransitionTemplate.g
                value as Int
                return (value >= 0)
            }
            19 -> {
                val accessibility = DivSeparatorTemplate.F
                value as Int
                return (value >= 0)
            }
            20 -> {
                val expression = DivShadowTemplate.e
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            21 -> {
                val expression = DivSlideTransitionTemplate.f
                value as Int
                return (value >= 0)
            }
            23 -> {
                val accessibility = DivSlider.L
                value as Int
                return (value >= 0)
            }
            24 -> {
                val accessibility = DivSliderTemplate.M
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            25 -> {
                val accessibility = DivSliderTemplate.M
                value as String
                // Only length is tested, so an empty string fails and whitespace passes.
                return (value.length >= 1)
            }
            27 -> {
                val expression = DivSliderTemplate.TextStyleTemplate.f
                value as Int
                return (value >= 0)
            }
            else -> {
                // Any code not listed, including 2 and 3, which a handles, requires a non-empty
                // String here.
                val accessibility = DivState.D
                value as String
                return (value.length >= 1)
            }
        }
    }

    /**
     * Only the size is compared, never the elements. For every code, an empty list is the only
     * input that returns false.
     */
    override fun a(value: List<Any>): Boolean {
        when (kind) {
            2 -> {
                return (value.size >= 1)
            }
            3 -> {
                return (value.size >= 1)
            }
            5 -> {
                val accessibility = DivPager.F
                return (value.size >= 1)
            }
            6 -> {
                val accessibility = DivPager.F
                return (value.size >= 1)
            }
            8 -> {
                val accessibility = DivPagerTemplate.F
                return (value.size >= 1)
            }
            9 -> {
                val accessibility = DivPagerTemplate.F
                return (value.size >= 1)
            }
            10 -> {
                val expression = DivPatch.b
                return (value.size >= 1)
            }
            15 -> {
                val accessibility = DivSeparator.F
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
            26 -> {
                val accessibility = DivSliderTemplate.M
                return (value.size >= 1)
            }
            else -> {
                // Codes absent from this table, such as 0 or 1, which e handles, reach this
                // default and still need one element.
                val accessibility = DivState.D
                return (value.size >= 1)
            }
        }
    }
}
