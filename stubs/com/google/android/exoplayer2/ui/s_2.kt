// Stand-in for a player UI click handler that the app's shared click handler names (the player's
// own listeners are private to its views): no such view is ever made here, so it does nothing.
package com.google.android.exoplayer2.ui

import android.view.View

class s_2 {
    companion object {
        @JvmStatic
        fun a(handler: s_2, view: View) {}
    }
}
