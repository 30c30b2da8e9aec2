// Stand-in for ironSource's logger (not served): its log levels write to the device log.
package com.ironsource.mediationsdk.logger

import android.util.Log

enum class IronLog {
    INTERNAL;

    fun error(message: String?) {
        Log.e("IronSource", message ?: "")
    }

    fun verbose(message: String?) {
        Log.v("IronSource", message ?: "")
    }
}
