/*
 * Wraps a lambda as an androidx.lifecycle Observer; every branch of the kind switch hands the
 * changed value to callback unchanged.
 */
package com.dalnolor.haby.words.android.presentation

class VideoTabObserver(val kind: Int, val callback: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> { callback(o) }
            1 -> { callback(o) }
            2 -> { callback(o) }
            else -> { callback(o) }
        }
    }
}
