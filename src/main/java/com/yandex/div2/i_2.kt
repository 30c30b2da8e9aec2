/*
 * Runs checks chosen by kind. a requires a non-empty list whatever the kind, and e casts the value
 * to Int, Double or String and tests its bounds or length.
 */
package com.yandex.div2

class i_2(
    // Selects which of the merged checks this instance performs.
    @JvmField val kind: Int
) : com.yandex.div.json.r_2<Any>,
    com.yandex.div.json.i_2<Any?> {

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
            else -> data.size >= 1
        }

    /**
     * The numbered branches skip 18 to 20, 22, 24, 25 and 27. Those kinds, and any kind above 28,
     * take else and are checked as a non-negative Int.
     */
    override fun e(value: Any) =
        when (kind) {
            0 -> (value as Int) >= 0
            1 -> (value as Double) >= 0 && value <= 1
            2 -> (value as Int) >= 0
            3 -> (value as Int) >= 0
            4 -> (value as Int) >= 0
            5 -> (value as Int) >= 0
            6 -> (value as Int) >= 0
            7 -> (value as Int) >= 0
            8 -> (value as Int) >= 0
            9 -> (value as String).length >= 1
            10 -> (value as Int) >= 0
            11 -> (value as Int) >= 0
            12 -> (value as Int) >= 0
            13 -> (value as Int) >= 0
            14 -> (value as Int) >= 0
            15 -> (value as Int) >= 0
            16 -> (value as Int) >= 0
            17 -> (value as Int) >= 0
            // The range is inclusive: 1.0 passes and 1.2 fails.
            21 -> (value as Double) >= 0 && value <= 1
            23 -> (value as String).length >= 1
            26 -> (value as String).length >= 1
            // Kind 28 has no upper bound and excludes zero: 0.0 fails, while 0.001 and 5.0 pass.
            28 -> (value as Double) > 0
            else -> (value as Int) >= 0
        }
}
