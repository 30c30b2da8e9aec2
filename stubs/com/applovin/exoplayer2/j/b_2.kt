// Stand-in for an R8-named comparison of the player inside the AppLovin SDK (not on the build)
// that the first commit's DispatchComparator calls: items compare equal.
package com.applovin.exoplayer2.j

import com.applovin.exoplayer2.v

object b_2 {
    @JvmStatic
    fun b(first: v?, second: v?): Int = 0
}
