// Stand-in for DivKit's tab layout (DivKit is not served): its indicator strip, whose u is the
// share of the indicator animation still to run.
package com.yandex.div.view.tabs

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

open class BaseIndicatorTabLayout(context: Context) : FrameLayout(context) {
    class c_2(context: Context) : LinearLayout(context) {
        @JvmField
        var u: Float = 0f
    }

    companion object {
        /** The tab the layout selects. */
        @JvmStatic
        fun f(layout: BaseIndicatorTabLayout): Int = 0
    }
}

/** A tab view: its index and click listeners. */
class TabView(context: Context) : FrameLayout(context) {
    interface a_2 {
        fun c(): Int
    }

    interface b_2
}
