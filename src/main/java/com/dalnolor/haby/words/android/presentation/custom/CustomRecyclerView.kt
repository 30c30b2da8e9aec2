/*
 * A RecyclerView that measures its height with an AT_MOST spec of a very large size, so it reports
 * the full height its items need rather than the height its parent offers.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Int.MAX_VALUE shr 2 keeps the size inside the bits MeasureSpec reserves for size, because
     * the top two bits hold the mode.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Let the list grow as tall as its items need
        val customHeightSpec = MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST
        )
        super.onMeasure(widthSpec, customHeightSpec)
    }
}
