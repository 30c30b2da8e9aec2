/*
 * LiveData observer that passes each changed value, which may be null, to the wrapped action.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.lifecycle.Observer

class FunctionObserver(val action: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        action.invoke(any)
    }
}
