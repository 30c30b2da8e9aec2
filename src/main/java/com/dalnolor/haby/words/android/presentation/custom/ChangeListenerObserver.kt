/*
 * Wraps a lambda as a LiveData Observer; each change is forwarded to the lambda unchanged.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.lifecycle.Observer

class ChangeListenerObserver<T>(val callback : (T) -> Unit) : Observer<T> {
    override fun onChanged(t : T) =
        callback.invoke(t)
}
