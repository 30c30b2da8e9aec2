// Stand-in for R8-named helpers that the first commit's mediation core and AdMob adapter call (no
// served library has them): they log which mediation config a manager took, from the app's raw
// resources (G) or the test labels (F), and hand a Google Mobile Ads load error to an agent (f).
package com.google.android.play.core.appupdate

import android.util.Log
import com.cleversolutions.ads.mediation.AdAgent
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson

object q_2 {
    @JvmStatic
    fun G(config: Any) {
        Log.d("CAS", "Mediation config from raw resources: " + Gson().toJson(config))
    }

    /** Reports the load error with the mediation's code: 2 network error, 3 no fill, 0 others. */
    @JvmStatic
    fun f(agent: AdAgent, error: LoadAdError) {
        agent.postAction(error.message, when (error.code) {
            2 -> 2
            3 -> 3
            else -> 0
        })
    }

    @JvmStatic
    fun F(config: Any) {
        Log.d("CAS", "Test mediation config: " + Gson().toJson(config))
    }
}
