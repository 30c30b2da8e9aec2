// Stand-in for the Pangle SDK's entry (see api/PangleAd.kt).
package com.bytedance.sdk.openadsdk.api.init

import android.content.Context
import adnetworks.BlankAd

class PAGConfig private constructor(val appId: String) {
    class Builder {
        private var appId = ""

        fun appId(appId: String) = apply { this.appId = appId }

        fun build() = PAGConfig(appId)
    }
}

object PAGSdk {
    private var initialized = false

    interface PAGInitCallback {
        fun success()
        fun fail(code: Int, message: String)
    }

    @JvmStatic
    fun init(context: Context, config: PAGConfig, callback: PAGInitCallback) {
        initialized = config.appId.isNotEmpty()
        BlankAd.answer { if (initialized) callback.success() else callback.fail(4000, "App id is empty") }
    }

    @JvmStatic
    fun isInitSuccess() = initialized

    /**
     * This stub always returns this fixed string, while the real SDK returns the version of the
     * library linked into the app.
     */
    @JvmStatic
    fun getSDKVersion(): String = "5.0.0.8"
}
