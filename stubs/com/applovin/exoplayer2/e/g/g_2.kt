// Stand-in for an R8-named extractor factory of the player inside the AppLovin SDK (not on the build).
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

class g_2 {
    companion object {
        @JvmStatic
        fun g(): Array<h_2> = emptyArray()
    }
}
