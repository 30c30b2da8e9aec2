// Stand-in for the AppLovin SDK's internal logger under the R8 name the app's merged log helpers
// use (the AppLovin SDK is not on the build): it writes to the device log.
package com.applovin.impl.sdk

import android.util.Log

class v {
    fun b(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }
}
