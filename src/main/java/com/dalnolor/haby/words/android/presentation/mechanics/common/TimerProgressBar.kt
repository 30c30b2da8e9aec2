/*
 * Wraps a rounded progress bar and, after the first layout, stacks a ProgressOverlayTextView over
 * it. That text view reads this view's progress and textOverlapColor. setProgressPercentage
 * updates both the bar and the fraction the text uses to split its colours.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.binding.ProgressBarBinding
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.mackhartley.roundedprogressbar.RoundedProgressBar

class TimerProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val textOverlapColor: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ProgressBarBinding
    private lateinit var textViewTimer: ProgressOverlayTextView
    /**
     * A fraction from 0 to 1 that the overlay text reads when it draws.
     */
    var progress: Float = 0f

    init {
        LayoutInflater.from(context).inflate(
            R.layout.progress_bar,
            this,
            true
        )
        val progressBar = ViewBindings.findChildViewById<RoundedProgressBar>(this, R.id.progress_bar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.progress_bar)
            )
        binding = ProgressBarBinding(this, progressBar)
        // The overlay is created and added only after layout, so calling setTimerText before then
        // throws because textViewTimer is still unset.
        runOnceOnLayout {
            textViewTimer = ProgressOverlayTextView(this, context)
            textViewTimer.typeface = ResourcesCompat.getFont(context, R.font.inter_extra_bold)
            textViewTimer.gravity = Gravity.CENTER
            textViewTimer.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_smallish))
            addView(textViewTimer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setProgressPercentage(percentage: Int) { //0-100
        binding.progressBar.setProgressPercentage(percentage.toDouble(), true)
        // Float division turns 40 into 0.4; inputs outside 0 to 100 give a fraction outside 0 to
        // 1.
        progress = percentage/100f
    }

    fun setTimerText(text: String) {
        textViewTimer.text = text
    }
}
