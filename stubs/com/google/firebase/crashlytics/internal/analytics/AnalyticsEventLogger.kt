// Stand-in for Crashlytics' analytics event logger (firebase-crashlytics is not on the build).
package com.google.firebase.crashlytics.internal.analytics

import android.os.Bundle

interface AnalyticsEventLogger {
    fun logEvent(name: String?, parameters: Bundle?)
}
