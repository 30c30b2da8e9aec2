// Stand-in for ironSource's utilities (see mediationsdk/IronSource.kt): the SDK's version.
package com.ironsource.mediationsdk.utils

object IronSourceUtils {
    @JvmStatic
    fun getSDKVersion(): String = "7.2.7"
}
