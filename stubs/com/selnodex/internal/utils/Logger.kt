// Stand-in for the subscriptions SDK's log switch, used by its network loggers (the SDK is not served).
package com.selnodex.internal.utils

import com.selnodex.utils.SelnodexLogLevel

internal object Logger {
    var logLevel = SelnodexLogLevel.ERROR.value

    fun canLog(level: Int) = level <= logLevel
}
