// Stand-ins for the Facebook SDK's conversions-API bridge settings under the R8 names the first
// commit's merged AppLovin callbacks use: the log tag, and a request callback that keeps nothing.
package com.facebook.appevents.cloudbridge

import com.facebook.GraphRequest
import com.facebook.GraphResponse

object b_2 {
    @JvmField
    val a: Any? = null

    @JvmField
    val b: Any = "CAPITransformerWebRequests"
}

class a_2 : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {}
}
