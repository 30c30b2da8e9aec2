// Stand-in for Yandex Mobile Ads' request error (the SDK is not served): its code and description.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
