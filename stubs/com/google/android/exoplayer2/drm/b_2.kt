// Stand-in for an R8-named DRM event listener of a player (not in the served ExoPlayer) that the
// first commit's merged AppLovin callbacks hand an error to.
package com.google.android.exoplayer2.drm

class b_2 {
    interface a_2 {
        fun e(error: Exception)
    }
}
