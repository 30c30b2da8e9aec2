// Stand-in for an R8-named DRM event helper of the player inside the AppLovin SDK (not on the
// build) that the first commit's FormatHelper calls.
package com.applovin.exoplayer2.d

object b_2 {
    @JvmStatic
    fun b(kind: Int, dispatcher: g_2.a_2?) {}
}
