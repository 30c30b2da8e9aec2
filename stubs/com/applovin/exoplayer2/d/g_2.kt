// Stand-in for an R8-named AppLovin player component that the app's merged runnable calls (the
// name is in no served AppLovin build): it is handed its owner.
package com.applovin.exoplayer2.d

class g_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun c(dispatcher: a_2, owner: g_2) {}
        }
    }
}
