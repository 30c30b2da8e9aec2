// Stand-in for the Facebook SDK's crash shield under the name the first commit's merged AppLovin
// callbacks use: it hands on to the served SDK's CrashShieldHandler.
package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object CrashGuard {
    @JvmStatic
    fun isBlocked(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun report(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
