// Stand-in for the small player-controller helper that the lesson and onboarding screens call
// under this name (no library serves it): it holds the player (c), shows it in a view (d),
// pauses it (e) and plays a media source (f).
package com.google.android.play.core.assetpacks

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView

class n0_2(@JvmField val c: Player) {

    fun d(view: PlayerView) {
        view.player = c
    }

    fun e() {
        c.pause()
    }

    fun f(source: MediaSource) {
        (c as ExoPlayer).setMediaSource(source)
        c.prepare()
    }
}

/** Stand-in for an R8-named asset-pack helper that the first commit's MiscHelpers keeps. */
class w0_2
