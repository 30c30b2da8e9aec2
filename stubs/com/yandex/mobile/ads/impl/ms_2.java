// Stand-in for a Yandex Mobile Ads source of items (the SDK is not served).
package com.yandex.mobile.ads.impl;

public interface ms_2 {
    is[] b();
}
