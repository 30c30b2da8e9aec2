// Stand-in for an R8-named ordered item of the player inside the AppLovin SDK (not on the build)
// that the first commit's DispatchComparator orders: items compare equal.
package com.applovin.exoplayer2.g.f

class c_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun b(first: a_2?, second: a_2?): Int = 0
        }
    }
}
