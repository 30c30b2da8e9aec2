/*
 * Runs an email search on the add-friend fragment when Enter is pressed down, hiding the keyboard
 * before the search starts.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.view.KeyEvent
import android.view.View

class AddFriendFragmentKeyListener(private val fragment: AddFriendFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                fragment.hideKeyboard()
                fragment.searchEmail(fragment.binding.editTextEmail.text.toString())
            }
        }
        // Returning false leaves the key event unconsumed, so the view still handles it as usual.
        return false
    }
}
