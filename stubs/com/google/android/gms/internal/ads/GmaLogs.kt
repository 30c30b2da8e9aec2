// Stand-in for the Google Mobile Ads SDK's internal loggers under the names the app's merged log
// helpers use (play-services-ads is not on the build): they write to the device log.
package com.google.android.gms.internal.ads

import android.util.Log

object zzcho {
    @JvmStatic
    fun zzh(message: String?, throwable: Throwable?) {
        Log.e("Ads", message ?: "", throwable)
    }
}

object zzdw {
    @JvmStatic
    fun zze(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }
}
