/*
 * Collects several checks in one class, and type chooses which one runs. Method a reports whether
 * a list has at least one element, regardless of type. Method e casts its argument per branch and
 * checks either an Int of zero or more or a String of length one or more; no branch here tests a
 * Double. A value of the wrong runtime type throws ClassCastException at the cast.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/** Several list and value validators in one class; [type] selects the check. */
class DivTextValidator(val type: Int) : i_2<Any?>, r_2<Any> {
    /**
     * Every branch returns size >= 1, so an empty list always fails and any non-empty list passes.
     */
    override fun a(list: List<*>): Boolean {
        when (this.type) {
            0 -> return list.size >= 1
            5 -> {
                val accessibility = DivTabsTemplate.J
                return list.size >= 1
            }
            6 -> {
                val accessibility = DivTabsTemplate.J
                return list.size >= 1
            }
            11 -> {
                val accessibility = DivText.Z
                return list.size >= 1
            }
            12 -> {
                val accessibility = DivText.Z
                return list.size >= 1
            }
            16 -> {
                val accessibility = DivTextTemplate.Z
                return list.size >= 1
            }
            17 -> {
                val accessibility = DivTextTemplate.Z
                return list.size >= 1
            }
            18 -> {
                val accessibility = DivTextTemplate.Z
                return list.size >= 1
            }
            19 -> {
                val accessibility = DivTextTemplate.Z
                return list.size >= 1
            }
            else -> {
                // Types not named above, 1 to 4 among them, apply the same non-empty rule.
                val value = DivTextTemplate.EllipsisTemplate.e
                return list.size >= 1
            }
        }
    }

    /**
     * When type selects an Int branch, 0 passes and -1 fails. When it selects a String branch, ""
     * fails and "a" passes.
     */
    override fun e(obj: Any): Boolean {
        when (this.type) {
            2 -> {
                val it = obj as Int
                val expression = DivTabs.J
                return it >= 0
            }
            7 -> {
                val it = obj as String
                val dispatcher = DivTabsTemplate.J
                // Length is the only test, so whitespace-only text still passes.
                return it.length >= 1
            }
            8 -> {
                val it = obj as Int
                val expression = DivTabsTemplate.TabTitleStyleTemplate.s
                return it >= 0
            }
            9 -> {
                val it = obj as String
                val dispatcher = DivText.Z
                return it.length >= 1
            }
            10 -> {
                val it = obj as Int
                val dispatcher = DivText.Z
                return it >= 0
            }
            15 -> {
                val it = obj as Int
                val dispatcher = DivTextTemplate.Z
                return it >= 0
            }
            21 -> {
                val it = obj as Int
                val expression = DivTextTemplate.RangeTemplate.n
                // Types 21 and 22 apply the identical non-negative Int rule.
                return it >= 0
            }
            22 -> {
                val it = obj as Int
                val expression = DivTextTemplate.RangeTemplate.n
                return it >= 0
            }
            23 -> {
                val it = obj as Int
                val expression = DivTooltipTemplate.h
                return it >= 0
            }
            25 -> {
                val it = obj as Int
                val expression = DivVisibilityActionTemplate.i
                return it >= 0
            }
            26 -> {
                val it = obj as String
                val dispatcher = IntegerVariableTemplate.c
                return it.length >= 1
            }
            else -> {
                // Every unmatched type, such as 0 or 1, is treated as a non-empty String check.
                val it = obj as String
                val dispatcher = StrVariableTemplate.c
                return it.length >= 1
            }
        }
    }
}
