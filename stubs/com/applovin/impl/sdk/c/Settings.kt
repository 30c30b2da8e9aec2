// Stand-in for the AppLovin SDK's internal settings under the R8 names the first commit's AppLovin
// adapter reads (see com/applovin/sdk/AppLovinSdk.kt): the settings keys, registered by name in b,
// and the SDK's version info in a_2.V.
package com.applovin.impl.sdk.c

import com.applovin.sdk.AppLovinSdk

class b_2<T> private constructor(val key: String, val defaultValue: T) {
    companion object {
        private val b = HashMap<String, b_2<*>>()

        init {
            b["mra"] = b_2("mra", 2)
            b["auto_init_mediation_debugger"] = b_2("auto_init_mediation_debugger", true)
        }
    }
}

class a_2 {
    /** The SDK's version. */
    fun a(): String = AppLovinSdk.VERSION

    companion object {
        @JvmField
        val V = a_2()
    }
}
