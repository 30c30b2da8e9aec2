// Stand-in for an R8-named AppLovin player component that the app's merged runnable calls (the
// name is in no served AppLovin build): it is handed an event to dispatch.
package com.applovin.exoplayer2.b

import com.applovin.exoplayer2.c.e_2

class g_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun h(dispatcher: a_2, event: e_2) {}
        }
    }
}
