// Stand-in for a Yandex Mobile Ads banner loader that the app's merged runnable calls (the SDK is
// not served): no banner is ever loaded, so a failure goes nowhere.
package com.yandex.mobile.ads.banner

import com.yandex.mobile.ads.common.AdRequestError

class d_2 {
    companion object {
        @JvmStatic
        fun b(loader: d_2, error: AdRequestError) {}
    }
}
