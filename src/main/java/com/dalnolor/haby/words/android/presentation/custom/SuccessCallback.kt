/*
 * Task success listener that hands the result, which may be null, to the wrapped action.
 */
package com.dalnolor.haby.words.android.presentation.custom

class SuccessCallback(val action: (Any?) -> Unit) : com.google.android.gms.tasks.OnSuccessListener<Any?> {

    override fun onSuccess(queryDocumentSnapshots: Any?) {
        action(queryDocumentSnapshots)
    }
}
