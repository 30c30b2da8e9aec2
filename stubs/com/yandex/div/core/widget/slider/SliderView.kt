// Stand-in for DivKit's slider view (DivKit is not served): r is the thumb's animated value.
package com.yandex.div.core.widget.slider

import android.content.Context
import android.view.View

open class SliderView(context: Context) : View(context) {
    @JvmField
    var r: Float = 0f
}
