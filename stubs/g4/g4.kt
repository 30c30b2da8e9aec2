// Stand-ins for R8-named track-selection parts of a player (no served library has them) that the
// first commit's merged AppLovin callbacks order and hand on: items compare equal.
package g4

class e_2 {
    class h_2 {
        companion object {
            @JvmStatic
            fun d(first: h_2?, second: h_2?): Int = 0
        }
    }
}

class l_2
