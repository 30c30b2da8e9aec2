package com.dalnolor.haby.words.android.presentation.custom

class SuccessCallback(val action: (Any?) -> Unit) : t5.c_2<Any?> {

    /**
     * Passes the result straight to action. Its type is not checked here.
     */
    override fun onSuccess(queryDocumentSnapshots: Any?) {
        action(queryDocumentSnapshots)
    }
}
