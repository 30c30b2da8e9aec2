// Stand-in for the mediation SDK's Yandex adapter helpers under the R8 name the first commit's
// Yandex agents call (not served): the request to load with (c), a load error handed to the agent
// with the mediation's code (d), and an impression's revenue from its data (e).
package com.cleversolutions.adapters.yandex

import com.cleversolutions.ads.mediation.AdAgent
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject

internal object t {
    @JvmStatic
    fun c(agent: AdAgent): AdRequest = AdRequest.Builder().build()

    /** Codes: Yandex's network error (3) is 2, no fill (4) is 3, others 0. */
    @JvmStatic
    fun d(agent: AdAgent, error: AdRequestError) {
        agent.postAction(error.description, when (error.code) {
            3 -> 2
            4 -> 3
            else -> 0
        })
    }

    @JvmStatic
    fun e(agent: AdAgent, data: ImpressionData?) {
        val revenue = data?.let { JSONObject(it.rawData).optDouble("revenueUSD", Double.NaN) } ?: Double.NaN
        if (!revenue.isNaN()) agent.onRevenue(revenue, 1)
    }
}
