/*
 * Packs several deferred actions into one Runnable. index picks the action, and the three untyped
 * arguments are cast to whatever that action expects, so a mismatched combination throws
 * ClassCastException only when run. Index 0 is the press-and-hold path that TouchPressHandler
 * posts, and the other indices forward to library calls.
 */
package com.dalnolor.haby.words.android.presentation.extension

import android.content.Context
import android.view.View
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.adapters.pangle.b_2
import com.my.target.v5_2
import com.my.target.y8_2
import com.yandex.mobile.ads.impl.cm
import com.yandex.mobile.ads.impl.hu
import com.yandex.mobile.ads.impl.wb_2
import p7.c_2

// Shared runnable; index selects which action runs
class IndexedRunnable(
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Runnable {
    override fun run() {
        when (index) {
            // Runs onHold with the view, then marks the handler as held so that the next ACTION_UP
            // skips onClick.
            0 -> {
                // press-and-hold callback of TouchPressHandler
                (first as ((View) -> Unit)).invoke(second as View)
                (third as TouchPressHandler).held = true
                return
            }
            // Any index other than 0 through 3, including a negative one, falls through to the
            // else branch.
            1 -> return PangleAdapter.i(first as String, second as PAGInterstitialRequest, third as b_2)
            2 -> return v5_2.a(first as String, second as c_2, third as Context)
            3 -> return y8_2.c(first as y8_2, second as List<*>, third as Context)
            else -> return wb_2.a_2.a(first as wb_2.a_2, second as hu, third as cm)
        }
    }
}
