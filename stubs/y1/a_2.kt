// Stand-in for the Facebook SDK's crash shield under the name the app's merged runnable uses: it
// hands on to the served SDK's CrashShieldHandler.
package y1

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object a_2 {
    @JvmStatic
    fun b(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun a(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
