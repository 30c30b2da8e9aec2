// Stand-in for a Mintegral report and its builder under the R8 names the app's merged log helpers
// use (the SDK is not served): a report holds its key.
package com.mbridge.msdk.foundation.same.report

class g_2(val key: String?) {
    class a_2(private val key: String?) {
        fun a(): g_2 = g_2(key)
    }
}
