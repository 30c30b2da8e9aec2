/*
 * Logger contract that takes each message as a lambda, so text is built only when its level is on.
 */
package com.selnodex.internal.utils

import android.util.Log
import androidx.annotation.RestrictTo
import com.selnodex.utils.SelnodexLogLevel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface NetworkLogger {

    fun logRequest(msg: () -> String)

    fun logResponse(msg: () -> String)

    /**
     * Implementations that don't override this share it, sending errors to Log.e.
     */
    fun logError(msg: () -> String) {
        if (Logger.canLog(SelnodexLogLevel.ERROR.value)) Log.e("Selnodex_v1.12.0", msg.invoke())
    }
}
