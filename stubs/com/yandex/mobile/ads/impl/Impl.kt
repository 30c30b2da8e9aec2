// Stand-in for Yandex Mobile Ads internals that the app's shared runnables, callbacks and div2
// dispatcher name (the SDK is not served): no Yandex ad is ever loaded, so the load step does
// nothing, the factories build empty parts and the lists they give are empty.
package com.yandex.mobile.ads.impl

import android.net.Uri
import android.os.Bundle

class hu {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle?): cf = cf()
    }
}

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

class `is`

class al {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle?): cf = cf()
    }
}

class da0 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle?): cf = cf()
    }
}

class g51 {
    class a_2 {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle?): cf = cf()
        }
    }
}

class t3_2 {
    companion object {
        @JvmStatic
        fun b(bundle: Bundle?): cf = cf()
    }
}

class wo0 {
    class b_2 {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle?): cf = cf()
        }
    }

    class e_2 {
        companion object {
            @JvmStatic
            fun b(bundle: Bundle?): cf = cf()
        }
    }

    interface d_2 {
        fun onRenderedFirstFrame()
    }
}

class ll {
    interface a_2 {
        fun a(): ll

        fun invoke(player: Any)
    }
}

class ho0 {
    companion object {
        @JvmStatic
        fun g(): ll = ll()
    }
}

class ll0 {
    companion object {
        @JvmStatic
        fun b(): Array<`is`> = emptyArray()
    }
}

class vt {
    companion object {
        @JvmStatic
        fun c(): Array<`is`> = emptyArray()
    }
}

class h60 {
    interface a_2 {
        fun a(adTagUri: Uri, parameters: Map<String, String>): Array<`is`>
    }
}

class nz {
    interface a_2 {
        fun a(uri: Uri?, map: Map<String, List<String>>?): Array<`is`>?
    }
}

class sn1 {
    companion object {
        @JvmStatic
        fun a(source: h60.a_2, adTagUri: Uri, parameters: Map<String, String>): Array<`is`> = emptyArray()

        @JvmStatic
        fun a(source: nz.a_2, uri: Uri?, map: Map<String, List<String>>?): Array<`is`>? = emptyArray()
    }
}

class ld0 {
    companion object {
        @JvmStatic
        fun b(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean = false
    }
}

class m90

interface tj {
    fun a(kind: Any)
}

class l60

class ca0

class na0 {
    class a_2 {
        companion object {
            @JvmStatic
            fun e(loader: a_2?, source: na0?, load: l60?, media: ca0?) {}
        }
    }
}

class qo {
    companion object {
        @JvmStatic
        fun e(result: kotlin.jvm.internal.Ref.ObjectRef<*>?, loader: qo?, url: String?, request: h9.b_2?) {}
    }
}
