// Stand-ins for R8-named media-source listeners of a player (not in the served ExoPlayer) that the
// first commit's merged AppLovin callbacks implement and call.
package com.google.android.exoplayer2.source

import t3.d_2
import t3.e_2

class l_2 {
    interface a_2
}

interface j_2 {
    fun y(window: Int, period: Any?, load: d_2?, media: e_2?)

    class a_2(@JvmField val a: Int, @JvmField val b: Any?)
}
