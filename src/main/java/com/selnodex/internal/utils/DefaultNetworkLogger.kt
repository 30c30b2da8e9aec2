/*
 * Writes request and response messages to Logcat at debug level, each behind its own log level.
 */
package com.selnodex.internal.utils

import android.util.Log
import androidx.annotation.RestrictTo
import com.selnodex.utils.SelnodexLogLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class DefaultNetworkLogger : NetworkLogger {

    /**
     * The lambda runs only after canLog passes, so disabled messages are never built.
     */
    override fun logRequest(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.REQUESTS.value)) Log.d("Selnodex_v1.12.0", msg.invoke())
    }

    override fun logResponse(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.RESPONSES.value)) Log.d("Selnodex_v1.12.0", msg.invoke())
    }
}
