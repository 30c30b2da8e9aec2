/*
 * Text view laid over a TimerProgressBar that reads the bar's progress and overlap colour each
 * time it draws.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.TextView
import com.dalnolor.haby.words.android.R

class ProgressOverlayTextView(
    private val progressBar: TimerProgressBar,
    context: Context
) : TextView(context) {

    // Draws the text twice: in the overlap color over the filled part, in grey over the rest.
    override fun draw(canvas: Canvas) {
        // The split point is progress times width, so with width 200 and progress 0.25 the left 50
        // pixels use the overlap colour. save and restore undo each clip before the next pass.
        canvas.save()
        setTextColor(progressBar.textOverlapColor)
        canvas.clipRect(
            Rect(
                0, 0,
                (progressBar.progress * width.toFloat()).toInt(), height
            )
        )
        super.draw(canvas)
        canvas.restore()

        canvas.save()
        setTextColor(resources.getColor(R.color.grey_a6))
        canvas.clipRect(
            Rect(
                (progressBar.progress * width.toFloat()).toInt(), 0,
                width, height
            )
        )
        super.draw(canvas)
        canvas.restore()
    }
}
