// Stand-in for DivKit's dependency component under its R8 name (DivKit is not served): it hands
// out the visibility tracker.
package com.yandex.div.core.dagger

import com.yandex.div.core.view2.DivVisibilityActionTracker

class a_2 {
    class a_3(private val tracker: DivVisibilityActionTracker) {
        fun c(): DivVisibilityActionTracker = tracker
    }
}
