/*
 * Checks a single value or a list against a rule chosen by the variant code fixed at construction.
 * The list check and the value check each switch on variant0 independently. Value checks cast
 * first, so an argument of the wrong type throws ClassCastException instead of returning false.
 */
package com.yandex.div2

// Value and list validators; the variant selects which rule applies.
class ContainerValidator(_variant: Int) :
    com.yandex.div.json.r_2<Any>, com.yandex.div.json.i_2<Any?> {
    /**
     * Set once in the constructor and never changed, so an instance always applies the same rule;
     * exposed as a plain field to Java callers.
     */
    @JvmField
    val variant0: Int = _variant
    /**
     * Every listed variant and the else branch require at least one element, so an empty list
     * fails whatever the variant.
     */
    override fun a(list: List<*>): Boolean {
        return when (variant0) {
            8 -> {
                list.size >= 1
            }

            10 -> {
                list.size >= 1
            }

            11 -> {
                list.size >= 1
            }

            16 -> {
                list.size >= 1
            }

            17 -> {
                list.size >= 1
            }

            19 -> {
                list.size >= 1
            }

            20 -> {
                list.size >= 1
            }

            else -> {
                list.size >= 1
            }
        }
    }

    /**
     * Unlisted variants, such as 7 or 27, fall to the else branch and get the non-negative Int
     * rule.
     */
    override fun e(value: Any): Boolean {
        return when (variant0) {
            0 -> {
                value as String
                // Only emptiness is rejected: a single space has length 1 and passes.
                value.length >= 1
            }

            1 -> {
                value as Int
                value >= 0
            }

            2 -> {
                value as Int
                value >= 0
            }

            3 -> {
                value as Double
                // Strictly positive: 0.0 is rejected while 0.001 passes.
                value > 0.0
            }

            4 -> {
                value as Int
                value >= 0
            }

            5 -> {
                value as Int
                value >= 0
            }

            6 -> {
                value as Int
                value >= 0
            }

            9 -> {
                value as Int
                value >= 0
            }

            13 -> {
                value as Int
                value >= 0
            }

            14 -> {
                value as Double;
                // Closed range 0.0 to 1.0, so both ends pass and 1.01 fails; NaN survives the
                // first test because NaN < 0.0 is false, then fails value <= 1.0.
                !(value < 0.0) && value <= 1.0
            }

            18 -> {
                value as String
                value.length >= 1
            }

            22 -> {
                value as Int
                value >= 0
            }

            24 -> {
                value as Int
                value >= 0
            }

            25 -> {
                value as Int
                value >= 0
            }

            26 -> {
                value as String
                value.length >= 1
            }

            28 -> {
                value as String
                value.length >= 1
            }

            else -> {
                value as Int
                value >= 0
            }
        }
    }
}
