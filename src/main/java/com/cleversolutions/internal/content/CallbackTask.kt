/*
 * Delivers ad events to an optional AdCallback. post stores an event code and payload in this
 * reusable task and posts the task with TaskRunner.postMain only when a callback exists. run then
 * passes the stored pair to dispatch, so a run that follows a later post delivers that later
 * event.
 */
package com.cleversolutions.internal.content

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdRevenueCallback
import com.cleversolutions.ads.AdUnit
import com.cleversolutions.basement.TaskRunner

import kotlin.reflect.o_2

internal class CallbackTask(private val callback: AdCallback?) : Runnable {
    var eventType = -1
    var eventData: Any = Unit

    fun post(type: Int, data: Any) {
        eventType = type
        eventData = data
        if (callback != null) TaskRunner.postMain(this)
    }

    override fun run() {
        callback?.let { dispatch(it, eventType, eventData) }
    }

    companion object {
        /**
         * Codes map as 5 shown, 1 complete, 0 clicked, 3 show failed, 2 closed, and 6 revenue
         * paid. Code 6 fires only when the callback also implements AdRevenueCallback, and unknown
         * codes do nothing. Codes 5 and 6 need an AdUnit payload, and codes 3 and 4 need a String.
         * Any exception from a cast or a listener is caught here.
         */
        fun dispatch(callback: AdCallback, type: Int, data: Any) {
            try {
                when (type) {
                    5 -> callback.onShown(data as AdUnit)
                    1 -> callback.onComplete()
                    0 -> callback.onClicked()
                    3 -> callback.onShowFailed(data as String)
                    2 -> callback.onClosed()
                    // Show failed: report the failure, then close
                    4 -> {
                        dispatch(callback, 3, data)
                        dispatch(callback, 2, data)
                    }
                    6 -> (callback as? AdRevenueCallback)?.onRevenuePaid(data as AdUnit)
                }
            } catch (e: Throwable) {
                o_2.V0(e, o_2.S0("Callback: $type", ": "), e)
            }
        }
    }
}
