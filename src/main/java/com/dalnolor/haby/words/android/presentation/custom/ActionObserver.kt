/*
 * LiveData observer that runs a no-argument action on every change and ignores the value.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.lifecycle.Observer

class ActionObserver<T>(val action: () -> Unit) :
    Observer<Unit?> {
    override fun onChanged(value: Unit?) {
        action.invoke()
    }
}
