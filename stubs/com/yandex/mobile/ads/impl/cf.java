// Stand-in for a Yandex Mobile Ads part and its factory (the SDK is not served): a factory builds
// the part from a bundle.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public class cf {
    public interface a_2<T> {
        T a(Bundle bundle);
    }
}
