/*
 * Behaves as a NestedScrollView that never draws a bottom fading edge; the top edge keeps the
 * strength the base class computes.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }
}
