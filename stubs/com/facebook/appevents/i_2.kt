// Stand-in for the Facebook SDK's internal app-events logger under the name the app's shared
// click handler and the mediation core's flush use: it hands on to the served SDK's InternalAppEventsLogger.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

class i_2(context: Context, applicationId: String?) {
    private val logger = InternalAppEventsLogger(context, applicationId)

    fun f(eventName: String?, parameters: Bundle?) = logger.logEvent(eventName, parameters)

    object a_2 {
        @JvmStatic
        fun b(): AppEventsLogger.FlushBehavior? = AppEventsLogger.getFlushBehavior()
    }
}
