/*
 * Holds per-kind checks for values: the kind given at construction decides whether e tests a
 * non-empty String, a non-negative or positive Int, or a Double in 0..1. a only checks that a list
 * is non-empty. A value whose type does not match the cast throws ClassCastException.
 */
package com.yandex.div2

class h_2(
    // Selects which of the merged checks this instance performs.
    @JvmField val kind: Int
) : com.yandex.div.json.i_2<Any?>,
    com.yandex.div.json.r_2<Any> {

    /**
     * All thirty numbered branches and else return the same test, so the result never depends on
     * kind: an empty list gives false.
     */
    override fun a(data: List<*>) =
        when (kind) {
            0 -> data.size >= 1
            1 -> data.size >= 1
            2 -> data.size >= 1
            3 -> data.size >= 1
            4 -> data.size >= 1
            5 -> data.size >= 1
            6 -> data.size >= 1
            7 -> data.size >= 1
            8 -> data.size >= 1
            9 -> data.size >= 1
            10 -> data.size >= 1
            11 -> data.size >= 1
            12 -> data.size >= 1
            13 -> data.size >= 1
            14 -> data.size >= 1
            15 -> data.size >= 1
            16 -> data.size >= 1
            17 -> data.size >= 1
            18 -> data.size >= 1
            19 -> data.size >= 1
            20 -> data.size >= 1
            21 -> data.size >= 1
            22 -> data.size >= 1
            23 -> data.size >= 1
            24 -> data.size >= 1
            25 -> data.size >= 1
            26 -> data.size >= 1
            27 -> data.size >= 1
            28 -> data.size >= 1
            29 -> data.size >= 1
            else -> data.size >= 1
        }

    /**
     * Only kind 16 expects a Double, and only kind 28 uses a strict bound. Unlisted kinds, such as
     * 30, fall to else and need a non-empty String.
     */
    override fun e(value: Any) =
        when (kind) {
            0 -> (value as String).length >= 1
            1 -> (value as String).length >= 1
            2 -> (value as Int) >= 0
            3 -> (value as String).length >= 1
            4 -> (value as Int) >= 0
            5 -> (value as Int) >= 0
            6 -> (value as Int) >= 0
            7 -> (value as String).length >= 1
            8 -> (value as String).length >= 1
            9 -> (value as String).length >= 1
            10 -> (value as String).length >= 1
            11 -> (value as String).length >= 1
            12 -> (value as String).length >= 1
            13 -> (value as String).length >= 1
            14 -> (value as Int) >= 0
            15 -> (value as Int) >= 0
            // Both ends are inclusive: 0.0 and 1.0 pass, and 1.5 fails.
            16 -> (value as Double) >= 0 && value <= 1
            17 -> (value as Int) >= 0
            18 -> (value as Int) >= 0
            19 -> (value as String).length >= 1
            20 -> (value as String).length >= 1
            21 -> (value as String).length >= 1
            22 -> (value as String).length >= 1
            23 -> (value as String).length >= 1
            24 -> (value as String).length >= 1
            25 -> (value as Int) >= 0
            26 -> (value as String).length >= 1
            27 -> (value as String).length >= 1
            // Unlike the >= 0 branches, zero fails here: 1 passes and 0 does not.
            28 -> (value as Int) > 0
            29 -> (value as String).length >= 1
            else -> (value as String).length >= 1
        }
}
