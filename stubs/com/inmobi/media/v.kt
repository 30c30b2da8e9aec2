// Stand-in for an InMobi SDK ad-view touch handler (the SDK is not served): no ad view exists, so
// it consumes nothing.
package com.inmobi.media

import android.view.MotionEvent
import android.view.View

class v {
    companion object {
        @JvmStatic
        fun b(handler: v, view: View, event: MotionEvent): Boolean = false
    }
}
