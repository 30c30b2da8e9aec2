/*
 * Adapts a lambda to an androidx.lifecycle Observer, forwarding every changed value to callback
 * unchanged for any kind.
 */
package com.dalnolor.haby.words.android.presentation

class StoreEventObserver(val kind: Int, val callback: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> { callback(o) }
            1 -> { callback(o) }
            else -> { callback(o) }
        }
    }
}
