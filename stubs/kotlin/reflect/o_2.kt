// Stand-in for R8-named helpers that the first commit's code calls (no served library has them):
// the holder of the started Koin application that kotlin/jvm/internal Helpers reads, and the
// mediation core's log and analytics helpers with its analytics flags (4 until a config sets them),
// and the Mintegral agents' reading of a failure message.
package kotlin.reflect

import android.os.Bundle
import android.util.Log
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.internal.ManagerRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.KoinApplication

object o_2 {
    @JvmField
    var d: KoinApplication? = null

    @JvmField
    var c = 4

    /**
     * A Mintegral failure message as the mediation's error: no ad (3), a connection or timeout
     * failure (2), or another (0).
     */
    @JvmStatic
    fun d(message: String?): BidError {
        val text = message ?: "Unknown error"
        val lower = text.lowercase()
        return BidError(when {
            "empty" in lower || "no ad" in lower || "no bid" in lower -> 3
            "network" in lower || "timeout" in lower -> 2
            else -> 0
        }, text)
    }

    /** A log line's start: the message and its separator. */
    @JvmStatic
    fun S0(message: String, separator: String): StringBuilder = StringBuilder(message).append(separator)

    /** Logs an error with the line started by S0 and the error's class. */
    @JvmStatic
    fun V0(error: Throwable, line: StringBuilder, cause: Throwable) {
        Log.e("CAS", line.append(error.javaClass.name).toString(), cause)
    }

    /** A unit's log line: "tag [id] message". */
    @JvmStatic
    fun Q0(tag: String, id: String, message: String): String = if (id.isEmpty()) "$tag $message" else "$tag [$id] $message"

    /** Logs an analytics event through the served Firebase Analytics. */
    @JvmStatic
    fun T0(params: Bundle, name: String) {
        try {
            val context = ManagerRegistry.provider?.getApplication() ?: return
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        } catch (e: Throwable) {
            Log.w("CAS", "Analytics event $name: $e")
        }
    }
}
