// Stand-in for an R8-named extractor factory of the player inside the AppLovin SDK (not on the build).
package com.applovin.exoplayer2.e.j

import com.applovin.exoplayer2.e.h_2

class a_2 {
    companion object {
        @JvmStatic
        fun d(): Array<h_2> = emptyArray()
    }
}
