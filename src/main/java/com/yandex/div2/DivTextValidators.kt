/*
 * A single integer code chosen at construction drives two independent when-tables, one for list
 * sizes in a and one for single values in e. In a, every branch, the else included, accepts a list
 * of at least one element, so the code only decides which class's field is read first. In e, the
 * code also decides the expected runtime type and the bound. Strings must be non-empty and Doubles
 * must lie from 0.0 to 1.0. Ints must be non-negative, except in the else branch, which demands a
 * positive Int.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/**
 * Size checks for lists and range checks for single values, selected by [kind].
 * The unused field reads only force initialization of the owning classes.
 */
class DivTextValidators(@JvmField val kind: Int) :
    i_2<Any>,
    r_2<Any> {
    /**
     * An empty list returns false for any code, and a one-element list returns true for any code.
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
                val accessibility = DivState.D
                return (value.size >= 1)
            }
            6 -> {
                val accessibility = DivStateTemplate.D
                return (value.size >= 1)
            }
            9 -> {
                val accessibility = DivTabs.J
                return (value.size >= 1)
            }
            12 -> {
                val accessibility = DivTabsTemplate.J
                return (value.size >= 1)
            }
            13 -> {
                val accessibility = DivTabsTemplate.J
                return (value.size >= 1)
            }
            14 -> {
                val accessibility = DivTabsTemplate.J
                return (value.size >= 1)
            }
            20 -> {
                val validator = DivText.Ellipsis.e
                return (value.size >= 1)
            }
            26 -> {
                val accessibility = DivTextTemplate.Z
                return (value.size >= 1)
            }
            else -> {
                val accessibility = DivTextTemplate.Z
                return (value.size >= 1)
            }
        }
    }

    /**
     * In each branch the field read comes before the cast, so a value of the wrong type throws
     * ClassCastException only after that read has happened.
     */
    override fun e(value: Any): Boolean {
        when (kind) {
            2 -> {
                val accessibility = DivState.D
                value as String
                return (value.length >= 1)
            }
            3 -> {
                val accessibility = DivState.D
                value as Double
                // Both bounds are inclusive: 0.25 passes, while -0.1 and 1.1 fail. NaN fails
                // because comparisons with it are false.
                return (value >= 0.0 && value <= 1.0)
            }
            5 -> {
                val accessibility = DivStateTemplate.D
                value as Int
                return (value >= 0)
            }
            7 -> {
                val accessibility = DivStateTemplate.D
                value as String
                return (value.length >= 1)
            }
            8 -> {
                val expression = DivStrokeTemplate.d
                value as Int
                return (value >= 0)
            }
            10 -> {
                val accessibility = DivTabs.J
                value as String
                return (value.length >= 1)
            }
            11 -> {
                val expression = DivTabs.TabTitleStyle.r
                value as Int
                return (value >= 0)
            }
            15 -> {
                val validator = DivTabsTemplate.ItemTemplate.d
                value as String
                return (value.length >= 1)
            }
            16 -> {
                val expression = DivTabsTemplate.TabTitleStyleTemplate.s
                value as Int
                return (value >= 0)
            }
            17 -> {
                val accessibility = DivText.Z
                value as Int
                return (value >= 0)
            }
            19 -> {
                val accessibility = DivText.Z
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            21 -> {
                val expression = DivText.Range.m
                value as Int
                // Codes 21 and 22 run identical checks, so either gives the same answer for the
                // same Int.
                return (value >= 0)
            }
            22 -> {
                val expression = DivText.Range.m
                value as Int
                return (value >= 0)
            }
            23 -> {
                val accessibility = DivTextTemplate.Z
                value as String
                return (value.length >= 1)
            }
            24 -> {
                val accessibility = DivTextTemplate.Z
                value as Int
                return (value >= 0)
            }
            25 -> {
                val accessibility = DivTextTemplate.Z
                value as Double
                return (value >= 0.0 && value <= 1.0)
            }
            28 -> {
                val validator = DivTextTemplate.EllipsisTemplate.e
                value as String
                return (value.length >= 1)
            }
            else -> {
                val expression = DivTextTemplate.RangeTemplate.n
                value as Int
                // Unlike every other Int branch here, zero is rejected: 0 returns false and 1
                // returns true. Codes 0, 1 and every other number not listed above reach this
                // branch.
                return (value > 0)
            }
        }
    }
}
