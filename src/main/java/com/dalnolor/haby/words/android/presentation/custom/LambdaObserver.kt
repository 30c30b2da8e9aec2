/*
 * LiveData observer that forwards each value to the action. Every type code runs the same call, so
 * type has no effect on behavior.
 */
package com.dalnolor.haby.words.android.presentation.custom

import androidx.lifecycle.Observer

class LambdaObserver(val type: Int, val action: (Any?) -> Unit) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> action.invoke(value)

            //1 for AudioLessonTabFragment
            1 -> action.invoke(value)

            //default for ProfileEditFragment
            else -> action.invoke(value)
        }

    }
}
