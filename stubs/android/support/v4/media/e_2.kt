// Stand-in for the AdColony SDK's logger under the R8 name the first commit's AdColony adapter
// calls (AdColony is not served): it writes the message to the log.
package android.support.v4.media

import android.util.Log

object e_2 {
    @JvmStatic
    fun n(level: Int, type: Int, remote: Boolean, message: String) {
        Log.println(if (level == 0) Log.DEBUG else Log.WARN, "AdColony", message)
    }
}
