/*
 * Applies the same variant-driven validation as the other validators, with the value check
 * declared before the list check. Its value default is a non-empty String rather than an Int, so
 * an unlisted variant given an Int throws ClassCastException at the cast.
 */
package com.yandex.div2

// Value and list validators; the variant selects which rule applies.
class TabsTextValidator(_variant: Int) :
    com.yandex.div.json.i_2<Any?>, com.yandex.div.json.r_2<Any> {
    /**
     * Set once; decides which branch of e applies for this instance's lifetime.
     */
    @JvmField
    val variant0: Int = _variant
    /**
     * Only two value rules occur here: String length at least 1 and Int at least 0. For example,
     * variant 7 accepts 0 and rejects -1, and variant 6 rejects "".
     */
    override fun e(value: Any): Boolean {
        return when (variant0) {
            6 -> {
                value as String
                value.length >= 1
            }

            7 -> {
                value as Int
                value >= 0
            }

            11 -> {
                value as Int
                value >= 0
            }

            14 -> {
                value as String
                value.length >= 1
            }

            16 -> {
                value as String
                value.length >= 1
            }

            17 -> {
                value as Int
                value >= 0
            }

            19 -> {
                value as Int
                value >= 0
            }

            21 -> {
                value as String
                value.length >= 1
            }

            25 -> {
                value as Int
                value >= 0
            }

            26 -> {
                value as Int
                value >= 0
            }

            27 -> {
                value as String
                value.length >= 1
            }

            28 -> {
                value as String
                value.length >= 1
            }

            else -> {
                // Unlisted variants such as 0 or 5 expect a String; an empty string returns false.
                value as String
                value.length >= 1
            }
        }
    }

    /**
     * Each branch and the default test size >= 1, so the result depends only on whether the list
     * is empty, never on variant0.
     */
    override fun a(list: List<*>): Boolean {
        return when (variant0) {
            0 -> {
                list.size >= 1
            }

            1 -> {
                list.size >= 1
            }

            2 -> {
                list.size >= 1
            }

            3 -> {
                list.size >= 1
            }

            4 -> {
                list.size >= 1
            }

            8 -> {
                list.size >= 1
            }

            9 -> {
                list.size >= 1
            }

            10 -> {
                list.size >= 1
            }

            15 -> {
                list.size >= 1
            }

            18 -> {
                list.size >= 1
            }

            20 -> {
                list.size >= 1
            }

            22 -> {
                list.size >= 1
            }

            23 -> {
                list.size >= 1
            }

            else -> {
                list.size >= 1
            }
        }
    }
}
