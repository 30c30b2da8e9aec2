/*
 * Logs both requests and responses at debug level behind the one ANALYTICS level, unlike
 * DefaultNetworkLogger's separate levels.
 */
package com.selnodex.internal.utils

import android.util.Log
import androidx.annotation.RestrictTo
import com.selnodex.utils.SelnodexLogLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class KinesisNetworkLogger : NetworkLogger {

    override fun logRequest(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.ANALYTICS.value)) Log.d("Selnodex_v1.12.0", msg.invoke())
    }

    override fun logResponse(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.ANALYTICS.value)) Log.d("Selnodex_v1.12.0", msg.invoke())
    }
}
