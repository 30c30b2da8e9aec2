// Stand-in for Yandex Mobile Ads internals that the app's shared runnable names (the SDK is not
// served): no Yandex ad is ever loaded, so the load step does nothing.
package com.yandex.mobile.ads.impl

class hu

class cm

class wb_2 {
    class a_2 {
        companion object {
            @JvmStatic
            fun a(loader: a_2, request: hu, listener: cm) {}
        }
    }
}

class ou0 {
    interface c_2 {
        fun a(source: ou0?, value: Int)
    }
}
