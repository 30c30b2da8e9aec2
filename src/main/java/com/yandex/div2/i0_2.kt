package com.yandex.div2

class i0_2(
    // Selects which of the merged checks this instance performs.
    @JvmField val kind: Int
) : com.yandex.div.json.r_2<Any> {

    /**
     * Kinds 1 and 2 take non-negative Ints. All others need a non-empty String.
     */
    override fun e(value: Any) =
        when (kind) {
            0 -> (value as String).length >= 1
            1 -> (value as Int) >= 0
            2 -> (value as Int) >= 0
            3 -> (value as String).length >= 1
            else -> (value as String).length >= 1
        }
}
