// Stand-ins for R8-named media-source parts of the player inside the AppLovin SDK (not on the
// build) that the first commit's merged callbacks name: they hold nothing and build empty parts.
package com.applovin.exoplayer2.h

class j_2

class m_2

class q_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun a(dispatcher: a_2?, source: q_2?, load: j_2?, media: m_2?) {}
        }
    }
}

class s_2 {
    interface a_2 {
        fun createProgressiveMediaExtractor(): s_2
    }
}

class u {
    class a_2 {
        companion object {
            @JvmStatic
            fun b(factory: com.applovin.exoplayer2.e.l_2?): s_2 = s_2()
        }
    }
}
