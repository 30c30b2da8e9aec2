/*
 * Groups many small checks in one class, and the constructor's type chooses which rule applies.
 * Method a answers whether a list is non-empty. Method e casts one value to Int, Double or String
 * and tests it against a bound that depends on type. A value of the wrong runtime type for the
 * selected branch makes the cast throw ClassCastException rather than failing the check.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/** Several list and value validators in one class; [type] selects the check. */
class DivPropertyValidator(val type: Int) : i_2<Any?>, r_2<Any> {
    /**
     * Each branch, else included, returns list.size >= 1, so type never changes the result: an
     * empty list gives false and one element gives true.
     */
    override fun a(list: List<*>): Boolean {
        when (this.type) {
            0 -> return list.size >= 1
            3 -> {
                val accessibility = DivContainer.L
                return list.size >= 1
            }
            4 -> {
                val accessibility = DivContainer.L
                return list.size >= 1
            }
            6 -> {
                val accessibility = DivContainerTemplate.L
                return list.size >= 1
            }
            7 -> {
                val accessibility = DivContainerTemplate.L
                return list.size >= 1
            }
            8 -> {
                val accessibility = DivContainerTemplate.L
                return list.size >= 1
            }
            11 -> {
                val accessibility = DivCustom.B
                return list.size >= 1
            }
            12 -> {
                val accessibility = DivCustom.B
                return list.size >= 1
            }
            15 -> {
                val accessibility = DivCustomTemplate.C
                return list.size >= 1
            }
            17 -> {
                val validator = DivDownloadCallbacks.c
                return list.size >= 1
            }
            23 -> {
                val border = DivFocus.f
                return list.size >= 1
            }
            25 -> {
                val border = DivFocusTemplate.f
                return list.size >= 1
            }
            else -> {
                // Types without their own branch, such as 1 or 2, fall through to the same
                // non-empty rule.
                val accessibility = DivGallery.I
                return list.size >= 1
            }
        }
    }

    /**
     * Most Int branches accept zero and up, but type 1 needs more than zero. Double branches need
     * 0.0 to 1.0 inclusive, and String branches need a length of one or more.
     */
    override fun e(obj: Any): Boolean {
        when (this.type) {
            1 -> {
                val it = obj as Int
                val dispatcher = DivBlurTemplate.b
                // This bound is strict, unlike the other Int checks: 0 fails and 1 passes.
                return it > 0
            }
            2 -> {
                val it = obj as Int
                val expression = DivChangeBoundsTransition.d
                return it >= 0
            }
            10 -> {
                val it = obj as Int
                val dispatcher = DivCornersRadiusTemplate.e
                return it >= 0
            }
            13 -> {
                val it = obj as Int
                val dispatcher = DivCustomTemplate.C
                return it >= 0
            }
            14 -> {
                val it = obj as Double
                val dispatcher = DivCustomTemplate.C
                // The range is inclusive: 0.0 and 1.0 pass and 1.01 fails. NaN fails because all
                // of its comparisons are false.
                return it >= 0.0 && it <= 1.0
            }
            16 -> {
                val it = obj as String
                val dispatcher = DivDataTemplate.f
                // An empty string fails, while any string of one or more characters passes, even
                // whitespace.
                return it.length >= 1
            }
            19 -> {
                val it = obj as Int
                val expression = DivEdgeInsetsTemplate.f
                return it >= 0
            }
            20 -> {
                val it = obj as String
                val dispatcher = DivExtensionTemplate.c
                return it.length >= 1
            }
            21 -> {
                val it = obj as Double
                val dispatcher = DivFadeTransitionTemplate.e
                return it >= 0.0 && it <= 1.0
            }
            22 -> {
                val it = obj as Int
                val dispatcher = DivFixedCountTemplate.b
                return it >= 0
            }
            24 -> {
                val it = obj as String
                val dispatcher = DivFocus.NextFocusIds.f
                return it.length >= 1
            }
            26 -> {
                val it = obj as String
                val dispatcher = DivFocusTemplate.NextFocusIdsTemplate.f
                return it.length >= 1
            }
            else -> {
                // Every unmatched type, including 0 and 3, ends here and needs an Int of zero or
                // more, so -5 fails.
                val it = obj as Int
                val dispatcher = DivGallery.I
                return it >= 0
            }
        }
    }
}
