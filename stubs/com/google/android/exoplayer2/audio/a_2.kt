// Stand-in for an R8-named audio-sink listener that the app's merged runnable calls (not in the
// served ExoPlayer): it hands a sink error on to its listener.
package com.google.android.exoplayer2.audio

class a_2 {
    class a_3(@JvmField val b: Listener) {
        interface Listener {
            fun f(error: Exception)
        }
    }
}
