/*
 * Adapts a lambda to a Play services task success listener, passing the result on unchanged.
 */
package com.dalnolor.haby.words.android.presentation

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(o: Any?) {
        callback(o)
    }
}
