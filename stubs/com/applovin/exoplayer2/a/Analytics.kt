// Stand-ins for the R8-named analytics collector of the player inside the AppLovin SDK (not on
// the build) that the first commit's merged callbacks hand events to: it keeps nothing.
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.m_2

class b_2 {
    class a_2
}

class a_2 {
    companion object {
        @JvmStatic fun r(time: b_2.a_2?, load: com.applovin.exoplayer2.h.j_2?, media: com.applovin.exoplayer2.h.m_2?, listener: b_2?) {}
        @JvmStatic fun m(time: b_2.a_2, listener: b_2) {}
        @JvmStatic fun T(time: b_2.a_2?, error: Exception?, listener: b_2?) {}
        @JvmStatic fun M(collector: a_2?, player: an?, listener: b_2?, flags: m_2?) {}
        @JvmStatic fun i0(listener: b_2?, flags: m_2?) {}
    }
}
