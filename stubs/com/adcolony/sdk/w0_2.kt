// Stand-in for an R8-named helper that the first commit's mediation core and AdColony adapter call
// (AdColony is not served): the names of the networks the mediation knows, in its fixed order (the
// order of the core's own abbreviation list), and a JSON put.
package com.adcolony.sdk

import org.json.JSONObject

object w0_2 {
    @JvmStatic
    fun D(): List<String> = listOf(
        "AppLovin", "IronSource", "AdMob", "Unity", "Facebook", "Yandex", "AdColony", "Chartboost", "InMobi",
        "Vungle", "Mintegral", "myTarget", "Tapjoy", "HyprMX", "Pangle", "PSVTarget", "SuperAwesome", "Kidoz", "Fyber"
    )

    @JvmStatic
    fun i(json: JSONObject, key: String, value: String) {
        json.put(key, value)
    }
}
