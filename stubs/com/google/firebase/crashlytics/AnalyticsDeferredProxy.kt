// Stand-in for Crashlytics' deferred analytics proxy (firebase-crashlytics is not on the build,
// see FirebaseCrashlytics) that the first commit's merged AppLovin callbacks hand events and
// breadcrumb handlers to: with no analytics connector here, it keeps nothing.
package com.google.firebase.crashlytics

import android.os.Bundle
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler

class AnalyticsDeferredProxy {
    companion object {
        @JvmStatic
        fun b(proxy: AnalyticsDeferredProxy?, name: String?, parameters: Bundle?) {}

        @JvmStatic
        fun c(proxy: AnalyticsDeferredProxy, handler: BreadcrumbHandler) {}
    }
}
