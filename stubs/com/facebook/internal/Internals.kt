// Stand-ins for Facebook SDK internals under the R8 names the first commit's merged AppLovin
// callbacks use: its logger and utilities hand on to the served SDK; fetched settings hold their
// values; the listener is a marker.
package com.facebook.internal

import android.content.Context
import com.facebook.LoggingBehavior

class d0_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun b(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any) =
                Logger.Companion.log(behavior, tag, format, *args)
        }
    }

    companion object {
        @JvmField
        val d: Any? = null
    }
}

object n0_2 {
    @JvmStatic
    fun m(context: Context): String = Utility.getAppName(context)
}

/** Fetched app settings: whether automatic logging is on. */
class n_2(@JvmField val j: Boolean)

class h0_2 {
    interface a_2
}
