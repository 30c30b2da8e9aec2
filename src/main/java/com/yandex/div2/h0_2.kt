/*
 * A non-empty list check and per-kind value checks sit beside two one-call forwards into the drm
 * package, and only e looks at kind.
 */
package com.yandex.div2

import com.yandex.mobile.ads.impl.tj
import java.util.UUID

class h0_2(
    // Selects which of the merged checks this instance performs.
    @JvmField val kind: Int
) : com.yandex.div.json.r_2<Any>,
    com.yandex.div.json.i_2<Any?>,
    tj,
    com.yandex.mobile.ads.exo.drm.l_2.c_2 {

    override fun a(divPivotProvider: List<*>) =
        divPivotProvider.size >= 1

    override fun a(kind: UUID) =
        com.yandex.mobile.ads.exo.drm.m_2.d(kind)

    override fun a(kind: Any) {
        (kind as com.yandex.mobile.ads.exo.drm.e_2.a_2).c()
    }

    override fun e(value: Any) =
        when (kind) {
            0 -> (value as Int) >= 0
            1 -> (value as String).length >= 1
            2 -> (value as String).length >= 1
            // Kind 3 accepts 1 to 100 inclusive: 0 and 101 fail, and 100 passes.
            3 -> (value as Int) > 0 && value <= 100
            4 -> (value as String).length >= 1
            5 -> (value as String).length >= 1
            else -> (value as String).length >= 1
        }
}
