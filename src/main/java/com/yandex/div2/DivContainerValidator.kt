/*
 * Packs many one-line property checks into a single class, and the constructor's type picks which
 * check runs. Method a tests a list and method e tests a single value, each through a when on
 * type, so one instance applies one fixed rule for its whole lifetime. The branches in e cast
 * their argument to Int, Double or String, so callers must pass the runtime type that the chosen
 * branch expects.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/** Several list and value validators in one class; [type] selects the check. */
class DivContainerValidator(val type: Int) : r_2<Any>, i_2<Any?> {
    /**
     * Every branch, else included, returns list.size >= 1, so the answer depends only on the list:
     * size 0 gives false and size 3 gives true, whatever type is.
     */
    override fun a(list: List<*>): Boolean {
        when (this.type) {
            2 -> {
                val accessibility = DivContainer.L
                return list.size >= 1
            }
            4 -> {
                val accessibility = DivContainerTemplate.L
                return list.size >= 1
            }
            5 -> {
                val accessibility = DivContainerTemplate.L
                return list.size >= 1
            }
            6 -> {
                val accessibility = DivContainerTemplate.L
                return list.size >= 1
            }
            10 -> {
                val accessibility = DivCustom.B
                return list.size >= 1
            }
            12 -> {
                val accessibility = DivCustomTemplate.C
                return list.size >= 1
            }
            13 -> {
                val accessibility = DivCustomTemplate.C
                return list.size >= 1
            }
            15 -> {
                val expression = DivDataTemplate.f
                return list.size >= 1
            }
            16 -> {
                val validator = DivDownloadCallbacksTemplate.c
                return list.size >= 1
            }
            26 -> {
                val accessibility = DivGallery.I
                return list.size >= 1
            }
            else -> {
                // Types with no branch of their own, such as 0 or 1, land here and get the same
                // non-empty rule.
                val accessibility = DivGallery.I
                return list.size >= 1
            }
        }
    }

    /**
     * The branches reduce to three rules: an Int of zero or more, a Double from 0.0 to 1.0
     * inclusive, or a String of length one or more. An argument of another runtime type makes the
     * cast throw ClassCastException instead of returning false.
     */
    override fun e(obj: Any): Boolean {
        when (this.type) {
            0 -> {
                // Zero passes and -1 fails.
                return (obj as Int) >= 0
            }
            1 -> {
                val it = obj as Int
                val expression = DivChangeBoundsTransitionTemplate.d
                return it >= 0
            }
            3 -> {
                val it = obj as Double
                val dispatcher = DivContainer.L
                // Both ends are inclusive: 0.0 and 1.0 pass and 1.5 fails. NaN also fails, since
                // every comparison with it is false.
                return it >= 0.0 && it <= 1.0
            }
            7 -> {
                val it = obj as Int
                val dispatcher = DivContainerTemplate.L
                return it >= 0
            }
            9 -> {
                val it = obj as Int
                val dispatcher = DivCornersRadiusTemplate.e
                return it >= 0
            }
            11 -> {
                val it = obj as String
                val dispatcher = DivCustom.B
                // Only length is checked, so an empty string fails but a single space passes.
                return it.length >= 1
            }
            14 -> {
                val it = obj as String
                val dispatcher = DivCustomTemplate.C
                return it.length >= 1
            }
            18 -> {
                val it = obj as Int
                val expression = DivEdgeInsetsTemplate.f
                return it >= 0
            }
            20 -> {
                val it = obj as Int
                val expression = DivFadeTransitionTemplate.e
                return it >= 0
            }
            22 -> {
                val it = obj as String
                val dispatcher = DivFocus.NextFocusIds.f
                return it.length >= 1
            }
            23 -> {
                val it = obj as String
                val dispatcher = DivFocus.NextFocusIds.f
                return it.length >= 1
            }
            24 -> {
                val it = obj as String
                val dispatcher = DivFocusTemplate.NextFocusIdsTemplate.f
                return it.length >= 1
            }
            25 -> {
                val it = obj as String
                val dispatcher = DivFocusTemplate.NextFocusIdsTemplate.f
                return it.length >= 1
            }
            28 -> {
                val it = obj as Double
                val numberValidator = DivGalleryTemplate.I
                return it >= 0.0 && it <= 1.0
            }
            else -> {
                // Any type not matched above, 2 and 26 included, is checked here as a non-negative
                // Int.
                val it = obj as Int
                val numberValidator = DivGalleryTemplate.I
                return it >= 0
            }
        }
    }
}
