// Stand-in for the rounded progress bar library (not served by any registry): a horizontal
// progress bar that takes its value as a percentage.
package com.mackhartley.roundedprogressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class RoundedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 100
    }

    fun setProgressPercentage(percentage: Double, shouldAnimate: Boolean) {
        setProgress(percentage.toInt(), shouldAnimate)
    }
}
