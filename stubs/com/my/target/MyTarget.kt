// Stand-in for the myTarget ad SDK's internal click and load handlers that the app's shared
// callback classes and the Mintegral adapter's merged task name (the SDK is not served): they do
// nothing.
package com.my.target

import android.content.Context
import android.view.View
import p7.c_2

class h7_2 {
    companion object {
        @JvmStatic
        fun b(handler: h7_2, view: View) {}
    }
}

class r3_2 {
    companion object {
        @JvmStatic
        fun a(handler: r3_2, view: View) {}
    }
}

class v5_2 {
    companion object {
        @JvmStatic
        fun a(url: String, request: c_2, context: Context) {}
    }
}

class y8_2 {
    companion object {
        @JvmStatic
        fun c(loader: y8_2, items: List<*>, context: Context) {}
    }
}

class AdClickHandler {
    companion object {
        @JvmStatic
        fun handleClick(handler: AdClickHandler, view: View) {}
    }
}

class g6_2 {
    fun b() {}
}

open class o_2

class o3_2

class s_2 {
    interface a_2 {
        fun a()
    }
}

class l_2 {
    interface b_2 {
        fun a(item: o_2?, text: String?)
    }

    companion object {
        @JvmStatic
        fun c(loader: l_2, request: y4_2, context: Context) {}
    }
}

class e6_2

class r6_2 {
    companion object {
        @JvmStatic
        fun a(loader: r6_2, request: e6_2, context: Context) {}
    }
}

class d5_2 {
    class d_2 {
        companion object {
            @JvmStatic
            fun a(handler: d_2, url: String) {}
        }
    }
}

class y4_2 {
    companion object {
        @JvmStatic
        fun a(loader: y4_2, context: Context) {}
    }
}

object c9_2 {
    @JvmStatic
    fun a(message: String) {}
}

class a6_2 : o_2()

class w2_2 : o_2()

class s8_2 : o_2()

class f5_2 {
    class b_2 {
        interface a_2 {
            fun a()
        }
    }

    companion object {
        @JvmStatic
        fun g(loader: f5_2) {}
    }
}

class r9_2 {
    interface d_2
}

class d_2 {
    interface a_2 {
        fun a()
    }
}

class y6_2 {
    interface a_2 {
        fun a(context: Context?)
    }
}

class u2_2 {
    interface b_2 {
        fun d()
    }
}

class v0_2 {
    interface a_2
}

class l2_2 {
    companion object {
        @JvmStatic
        fun a(handler: l2_2?) {}
    }
}

class b4_2 {
    companion object {
        @JvmStatic
        fun a(handler: b4_2?, context: Context?) {}
    }
}

class p8_2 {
    companion object {
        @JvmStatic
        fun a(handler: p8_2?, item: s8_2?, text: String?) {}
    }
}

class v3_2 {
    fun k() {}
}

class InstreamResearch {
    companion object {
        @JvmStatic
        fun a(research: InstreamResearch?, item: w2_2?, text: String?) {}
    }
}
