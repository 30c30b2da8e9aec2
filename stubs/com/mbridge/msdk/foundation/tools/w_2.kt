// Stand-in for Mintegral's logger under the R8 name the app's merged log helpers use (the SDK is
// not served): it writes to the device log.
package com.mbridge.msdk.foundation.tools

import android.util.Log

object w_2 {
    @JvmStatic
    fun a(tag: String?, message: String?) {
        Log.e(tag, message ?: "")
    }
}
