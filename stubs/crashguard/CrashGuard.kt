// Stand-in for the Facebook SDK's crash shield under the name the app's shared click handler
// uses: it hands on to the served SDK's CrashShieldHandler.
package crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object CrashGuard {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
