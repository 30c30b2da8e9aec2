// Stand-in for the mediation SDK's adapter-side types that the first commit's core and adapters
// name and no file holds (not served by any registry): plain holders, called members only.
package com.cleversolutions.ads.mediation

import org.json.JSONObject

typealias NetworkInfo = NetworkInfo2

typealias MediationInfo = NetworkInfo2

typealias BannerAgent = ViewAgent

/** Agent of an app-open ad; no network of this build offers one. */
abstract class AppOpenAdAgent

/** A network's settings, as the JSON the config gives. */
class NetworkSettings(settings: String) : JSONObject(if (settings.isEmpty()) "{}" else settings)

/** Thrown when the settings lack the network's unit id. */
class NotFoundIDException(message: String = "ID not found") : Exception(message)

object MediationInternalEvents {
    /** Hears that a unit's state changed. */
    interface Handler {
        fun handle()
    }
}

/** An agent that stands for an app-open ad. */
interface AppOpenNetworkAd
