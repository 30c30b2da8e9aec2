// Stand-in for an R8-named player listener that the app's merged callback classes call (not in
// the served ExoPlayer): it is handed the player's error and changes.
package com.google.android.exoplayer2

interface x_2 {
    interface c_2 {
        fun onPlayerError(error: Any?)

        fun onMediaMetadataChanged(metadata: Any?)

        fun onPlayerStateChanged(playWhenReady: Any?, state: Any?)

        fun onTrackSelectionParametersChanged(parameters: Any?)
    }
}
