// Stand-ins for R8-named listener-set parts of the player inside the AppLovin SDK (not on the
// build) that the first commit's merged callbacks implement: events on a listener, with flags.
package com.applovin.exoplayer2.l

class m_2

interface h_2<T> {
    fun accept(value: T)
}

class p_2 {
    interface a_2<T> {
        fun invoke(listener: T)
    }

    interface b_2<T> {
        fun invoke(listener: T, flags: m_2?)
    }
}
