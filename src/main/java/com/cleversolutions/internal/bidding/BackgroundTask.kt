/*
 * Runs one background job picked by mode. Mode 0 reads the device's public IP address from a web
 * service and stores it in DeviceInfo.userIP, but only if it looks like a dotted IPv4 address. Any
 * other mode runs a timed flush of app events, unless the flush behavior is EXPLICIT_ONLY. Every
 * failure is caught here, so the job never throws to the thread that runs it.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.cleversolutions.internal.bidding

import android.util.Log
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.f_2
import com.facebook.appevents.i_2
import java.net.URL

class BackgroundTask(@JvmField val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Find the global IP of the device
                try {
                    val bytes = URL("https://icanhazip.com/").openStream().use { it.readBytes() }
                    // Trimming removes surrounding whitespace, such as a trailing newline, so that
                    // the anchored pattern below can match.
                    val csv = String(bytes, Charsets.UTF_8).trim()
                    // Accept only an IPv4 address
                    if (Regex("^([0-9]+?\\.){3}([0-9]+)$").matches(csv)) {
                        DeviceInfo.userIP = csv
                    } else {
                        // A reply that is not four dot-separated digit groups, for example one
                        // containing colons, is logged and leaves userIP unchanged.
                        Log.w("CAS", "Invalid ip: '$csv'")
                    }
                } catch (ex: Throwable) {
                    Log.e("CAS", "Call public API to find global IP: " + ex.javaClass.name, ex)
                }
            }
            else -> {
                // Scheduled flush of the Facebook app events
                if (!y1.a_2.b(f_2::class.java)) {
                    try {
                        f_2.e = null
                        if (i_2.a_2.b() != FlushBehavior.EXPLICIT_ONLY) {
                            f_2.d(FlushReason.TIMER)
                        }
                    } catch (ex: Throwable) {
                        y1.a_2.a(f_2::class.java, ex)
                    }
                }
            }
        }
    }
}
