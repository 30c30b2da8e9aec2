/*
 * Runs a callback on a lifecycle-bound coroutine, first waiting initialDelay and then walking a
 * range of tick indices with a pause of period between calls. A period of 0 shrinks the range to
 * just 0, so there is a single tick. An exception from the callback is logged, and the ticks after
 * it still run.
 */
package com.dalnolor.haby.words.android.presentation.extension

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

// Emits a single tick when period is 0, otherwise ticks repeatedly with the given period
fun LifecycleCoroutineScope.startTimer(initialDelay: Long, period: Long, callback: (Int) -> Unit): Job =
    (0..(if (period == 0L) 0 else Int.MAX_VALUE))
        .asFlow()
        .let { timerFlow ->
            launch {
                delay(initialDelay)
                timerFlow.collect { delegate ->
                    try {
                        callback(delegate)
                    } catch (e: Exception) {
                        Log.e("Timer", "Timer callback failed on tick $delegate", e)
                    }
                    // This pause also follows the final tick, so the job stays active for one
                    // extra period before it completes.
                    delay(period)
                }
            }
        }

/**
 * This is the single-shot form: period 0 fires only tick 0, after initialDelay.
 */
fun LifecycleCoroutineScope.startTimer(initialDelay: Long, callback: (Int) -> Unit): Job =
    startTimer(initialDelay, 0L , callback)
