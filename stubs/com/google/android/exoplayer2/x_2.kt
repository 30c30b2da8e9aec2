// Stand-in for an R8-named player listener that the app's merged callback class calls (not in the
// served ExoPlayer): it is handed the player's error.
package com.google.android.exoplayer2

interface x_2 {
    interface c_2 {
        fun onPlayerError(error: Any?)
    }
}
