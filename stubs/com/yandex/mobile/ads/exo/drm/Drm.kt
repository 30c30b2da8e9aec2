// Stand-in for the DRM parts of the player inside Yandex Mobile Ads (the SDK is not served): a
// media DRM, its provider, and the session event a callback is handed. No DRM is ever opened.
package com.yandex.mobile.ads.exo.drm

import java.util.UUID

class l_2 {
    interface c_2 {
        fun a(uuid: UUID): l_2
    }
}

class m_2 {
    companion object {
        @JvmStatic
        fun d(uuid: UUID): l_2 = l_2()
    }
}

class e_2 {
    interface a_2 {
        fun a()

        fun c()
    }
}

class f_2 {
    interface b_2 {
        fun a(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean

        fun release()
    }
}

class y_2 {
    companion object {
        @JvmStatic
        fun a() {}
    }
}
