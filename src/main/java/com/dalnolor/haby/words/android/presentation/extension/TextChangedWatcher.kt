/*
 * Adapts TextWatcher to one lambda that receives the whole current text on every change. The
 * before and after hooks do nothing.
 */
package com.dalnolor.haby.words.android.presentation.extension

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(private val listener: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * A null sequence reaches the listener as the string "null".
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = listener(s.toString())
}
