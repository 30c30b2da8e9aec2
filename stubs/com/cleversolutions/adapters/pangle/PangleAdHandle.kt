// Stand-in for the mediation SDK's Pangle agent interface (not served): the agent's loaded ad and
// its auction side, its load error handed on with the mediation's code, and its ad destroyed on the
// main thread.
package com.cleversolutions.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.PangleAd
import com.cleversolutions.ads.mediation.AdAgent

internal interface PangleAdHandle {
    fun getPangleAd(): PangleAd?

    fun getPangleBidding(): PAGClientBidding?

    /** Codes: Pangle's no fill (20001) is 3, a slot id error (40006) 6, others 0. */
    fun setError(code: Int, message: String?) {
        (this as AdAgent).postAction(message, when (code) {
            20001 -> 3
            40006 -> 6
            else -> 0
        })
    }

    fun destroyAd(ad: Any?) = (this as AdAgent).callOnMainThread(ad)
}
