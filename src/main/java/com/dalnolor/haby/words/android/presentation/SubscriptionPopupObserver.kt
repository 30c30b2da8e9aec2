/*
 * Adapts a lambda to an androidx.lifecycle Observer; each changed value goes to callback, whatever
 * kind holds.
 */
package com.dalnolor.haby.words.android.presentation

class SubscriptionPopupObserver(val kind: Int, val callback: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> { callback(o) }
            else -> { callback(o) }
        }
    }
}
