/*
 * Bundles a non-empty list check with value checks chosen by type. Method e expects an Int of zero
 * or more for types 2 and 3, and a non-empty String for any other type.
 */
package com.yandex.div2

import com.yandex.div.json.i_2
import com.yandex.div.json.r_2

/** Several list and value validators in one class; [type] selects the check. */
class DivTriggerValidator(val type: Int) : r_2<Any>, i_2<Any?> {
    /**
     * Ignores type entirely, so every instance gives false for an empty list and true otherwise.
     */
    override fun a(list: List<*>): Boolean {
        val expression = DivTrigger.d
        return list.size >= 1
    }

    override fun e(obj: Any): Boolean {
        when (this.type) {
            2 -> {
                val it = obj as Int
                val expression = DivVisibilityAction.g
                return it >= 0
            }
            3 -> {
                val it = obj as Int
                val expression = DivVisibilityActionTemplate.i
                return it >= 0
            }
            4 -> {
                val it = obj as String
                return it.length >= 1
            }
            else -> {
                val it = obj as String
                return it.length >= 1
            }
        }
    }
}
