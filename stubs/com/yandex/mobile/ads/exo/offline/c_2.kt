// Stand-in for a Yandex Mobile Ads download helper that the app's merged callback class calls (the
// SDK is not served): nothing is downloaded.
package com.yandex.mobile.ads.exo.offline

import com.yandex.mobile.ads.impl.ou0

class c_2 {
    companion object {
        @JvmStatic
        fun b(helper: c_2, source: ou0?, value: Int) {}
    }
}
