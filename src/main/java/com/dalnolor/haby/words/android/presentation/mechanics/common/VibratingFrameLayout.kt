/*
 * Frame layout that subclasses extend to play a short haptic pattern through the system vibrator.
 */
package com.dalnolor.haby.words.android.presentation.mechanics.common

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

open class VibratingFrameLayout(context: Context) :
    FrameLayout(context) {

    /**
     * Null when the system service is unavailable, in which case vibrate does nothing.
     */
    private val vibrator: Vibrator? =
        ContextCompat.getSystemService(context, Vibrator::class.java)

    fun vibrate(isErrorLong: Boolean) {
        // Timings alternate off and on in milliseconds, starting with a 0 delay. true gives one
        // 100 ms pulse; false gives pulses of 150, 100 and 50 ms with 20 ms gaps. -1 means the
        // pattern does not repeat.
        val vibratePatternError: LongArray =
            if (isErrorLong) longArrayOf(0, 100)
            else longArrayOf(0, 150, 20, 100, 20, 50)
        vibrator?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(
                    VibrationEffect.createWaveform(
                        vibratePatternError,
                        -1
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                it.vibrate(vibratePatternError, -1)
            }
        }
    }
}
