/*
 * Adapts a lambda to a LiveData Observer, passing each changed value straight to it.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.lifecycle.Observer

class ChangeCallbackObserver<T>(val callback : (T) -> Unit) : Observer<T> {
    override fun onChanged(t : T) =
        callback.invoke(t)
}
