// Stand-in for an R8-named event store of the data transport runtime that the app's merged
// callback class reads rows into (not in the served library): it counts the dropped events.
package r2

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

class p_2 {
    val dropped = mutableMapOf<String?, Long>()

    fun v(count: Int, reason: LogEventDropped.Reason, source: String?) {
        dropped[source] = (dropped[source] ?: 0) + count
    }

    interface a_2 {
        fun apply(input: Any?): Any?
    }
}
