// Stand-in for the myTarget ad SDK's internal click and load handlers that the app's shared
// callback classes name (the SDK is not served): no myTarget ad is ever loaded, so they do nothing.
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

class o_2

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
