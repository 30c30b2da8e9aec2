/*
 * Validates values and lists with a rule picked by the variant code given to the constructor, each
 * check switching on variant0 separately. Beyond non-empty strings and non-negative Ints, it has a
 * strictly positive Int rule and a bounded Int range as the value default.
 */
package com.yandex.div2

// Value and list validators; the variant selects which rule applies.
class StateTabsValidator(_variant: Int) :
    com.yandex.div.json.r_2<Any>, com.yandex.div.json.i_2<Any?> {
    /**
     * Fixed at construction; every call on this instance uses the same branch.
     */
    @JvmField
    val variant0: Int = _variant
    /**
     * All branches, default included, require a non-empty list.
     */
    override fun a(list: List<*>): Boolean {
        return when (variant0) {
            2 -> {
                list.size >= 1
            }

            3 -> {
                list.size >= 1
            }

            15 -> {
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

            22 -> {
                list.size >= 1
            }

            23 -> {
                list.size >= 1
            }

            24 -> {
                list.size >= 1
            }

            else -> {
                list.size >= 1
            }
        }
    }

    override fun e(value: Any): Boolean {
        return when (variant0) {
            1 -> {
                value as Double;
                // Closed unit range: 0.0 and 1.0 pass, -0.1 and 1.5 fail, and NaN fails the upper
                // bound.
                !(value < 0.0) && value <= 1.0
            }

            4 -> {
                value as String
                value.length >= 1
            }

            6 -> {
                value as Double;
                !(value < 0.0) && value <= 1.0
            }

            8 -> {
                value as Int
                value >= 0
            }

            9 -> {
                value as Int
                value >= 0
            }

            10 -> {
                value as Double;
                !(value < 0.0) && value <= 1.0
            }

            11 -> {
                value as Int
                value >= 0
            }

            12 -> {
                value as Int
                value >= 0
            }

            13 -> {
                value as Int
                value >= 0
            }

            18 -> {
                value as Int
                // Unlike the >= 0 rules, zero fails here: 1 passes, 0 does not.
                value > 0
            }

            21 -> {
                value as Int
                value >= 0
            }

            25 -> {
                value as Int
                value >= 0
            }

            26 -> {
                value as Int
                value >= 0
            }

            else -> {
                value as Int
                // Inclusive at both ends: 1 and 100 pass, 0 and 101 fail.
                value in 1..100
            }
        }
    }
}
