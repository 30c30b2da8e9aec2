package com.cleversolutions.ads.mediation

import org.json.JSONException

/**
 * Network Ad Unit ID or Placement Name setting for Ad Agent.
 */
interface NetworkInfo2 {

    /** Name of the mediation network. */
    val name: String

    /** Priority of the network Ad Unit. */
    val priority: Int

    /** Ad Unit ID or Placement Name in the network. */
    val id: String

    /** Returns settings for the Ad Agent. */
    @Throws(JSONException::class)
    fun getSettings(): NetworkSettings
}
