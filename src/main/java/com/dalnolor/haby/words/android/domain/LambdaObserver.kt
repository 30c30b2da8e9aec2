/*
 * Adapts a lambda to a LiveData Observer, passing each changed value to it.
 */
package com.dalnolor.haby.words.android.domain

import androidx.lifecycle.Observer

class LambdaObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback(t)
    }
}
