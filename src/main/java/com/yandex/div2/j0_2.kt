/*
 * e requires a non-empty String whatever the kind, and a calls a() on its argument after casting
 * it to e_2.a_2.
 */
package com.yandex.div2

import com.yandex.mobile.ads.impl.tj

class j0_2(
    // Selects which of the merged checks this instance performs.
    @JvmField val kind: Int
) : com.yandex.div.json.r_2<Any>,
    tj {

    /**
     * The parameter named kind shadows the field, so the cast applies to the argument.
     */
    override fun a(kind: Any) {
        (kind as com.yandex.mobile.ads.exo.drm.e_2.a_2).a()
    }

    override fun e(value: Any) =
        when (kind) {
            0 -> (value as String).length >= 1
            1 -> (value as String).length >= 1
            else -> (value as String).length >= 1
        }
}
