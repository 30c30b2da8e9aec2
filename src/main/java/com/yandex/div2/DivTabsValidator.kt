/*
 * Holds a set of property checks in one class, and the constructor's type picks which one runs.
 * Method a accepts any list with at least one element. Method e casts its single argument and
 * tests it with a rule chosen by type: an Int of zero or more, a Double from 0.0 to 1.0, or a
 * non-empty String. Unlike the sibling validator classes, the else branch of e expects a String.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/** Several list and value validators in one class; [type] selects the check. */
class DivTabsValidator(val type: Int) : i_2<Any?>, r_2<Any> {
    /**
     * The result never depends on type, because every branch returns size >= 1: [] gives false and
     * [x] gives true.
     */
    override fun a(list: List<*>): Boolean {
        when (this.type) {
            0 -> return list.size >= 1
            3 -> {
                val accessibility = DivTabs.J
                return list.size >= 1
            }
            8 -> {
                val accessibility = DivTabsTemplate.J
                return list.size >= 1
            }
            12 -> {
                val accessibility = DivText.Z
                return list.size >= 1
            }
            13 -> {
                val accessibility = DivText.Z
                return list.size >= 1
            }
            15 -> {
                val expression = DivText.Range.m
                return list.size >= 1
            }
            18 -> {
                val accessibility = DivTextTemplate.Z
                return list.size >= 1
            }
            20 -> {
                val accessibility = DivTextTemplate.Z
                return list.size >= 1
            }
            22 -> {
                val value = DivTextTemplate.EllipsisTemplate.e
                return list.size >= 1
            }
            else -> {
                // Types with no branch above, such as 1 or 2, reach this same check.
                val expression = DivTextTemplate.RangeTemplate.n
                return list.size >= 1
            }
        }
    }

    /**
     * Each branch casts first, so a value whose runtime type differs from what the branch expects
     * throws ClassCastException rather than returning false.
     */
    override fun e(obj: Any): Boolean {
        when (this.type) {
            1 -> {
                return (obj as Int) >= 0
            }
            2 -> {
                val it = obj as Int
                val expression = DivStroke.d
                return it >= 0
            }
            6 -> {
                val it = obj as Double
                val dispatcher = DivTabsTemplate.J
                // Both ends are inclusive: 0.0 and 1.0 pass, 2.0 fails, and NaN fails.
                return it >= 0.0 && it <= 1.0
            }
            7 -> {
                val it = obj as Int
                val dispatcher = DivTabsTemplate.J
                return it >= 0
            }
            9 -> {
                val it = obj as String
                val dispatcher = DivTabsTemplate.ItemTemplate.d
                // Only length matters: an empty string fails and a single character passes.
                return it.length >= 1
            }
            10 -> {
                val it = obj as Int
                val expression = DivTabsTemplate.TabTitleStyleTemplate.s
                return it >= 0
            }
            14 -> {
                val it = obj as Int
                val dispatcher = DivText.Z
                return it >= 0
            }
            17 -> {
                val it = obj as String
                val dispatcher = DivTextTemplate.Z
                return it.length >= 1
            }
            19 -> {
                val it = obj as Int
                val dispatcher = DivTextTemplate.Z
                return it >= 0
            }
            21 -> {
                val it = obj as Int
                val dispatcher = DivTextTemplate.Z
                return it >= 0
            }
            24 -> {
                val it = obj as Int
                val expression = DivTextTemplate.RangeTemplate.n
                return it >= 0
            }
            25 -> {
                val it = obj as String
                val expression = DivTooltipTemplate.h
                return it.length >= 1
            }
            27 -> {
                val it = obj as Int
                val expression = DivVisibilityActionTemplate.i
                return it >= 0
            }
            else -> {
                // Unmatched types, including 0 and 3, test for a String of length at least one
                // here, so passing an Int throws from the cast.
                val it = obj as String
                return it.length >= 1
            }
        }
    }
}
