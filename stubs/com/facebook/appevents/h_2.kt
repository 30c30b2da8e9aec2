// Stand-in for the Facebook SDK's app-events logger under the name the app's merged runnable uses:
// it hands on to the served SDK's AppEventsLogger.
package com.facebook.appevents

import android.content.Context

object h_2 {
    @JvmStatic
    fun a(context: Context): String = AppEventsLogger.getAnonymousAppDeviceGUID(context)
}
