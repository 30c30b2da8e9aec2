// Stand-in for R8-named helpers that the first commit's mediation core calls (no served library
// has them): they log which mediation config a manager took, from the app's raw resources (G) or
// the test labels (F).
package com.google.android.play.core.appupdate

import android.util.Log
import com.google.gson.Gson

object q_2 {
    @JvmStatic
    fun G(config: Any) {
        Log.d("CAS", "Mediation config from raw resources: " + Gson().toJson(config))
    }

    @JvmStatic
    fun F(config: Any) {
        Log.d("CAS", "Test mediation config: " + Gson().toJson(config))
    }
}
