package com.dalnolor.haby.words.android.presentation

import t5.c_2

/**
 * Forwards each success value, null included, to callback without changing it.
 */
class SuccessCallback(val callback: (Any?) -> Unit) : c_2 {
    override fun onSuccess(o: Any?) {
        callback(o)
    }
}
