/*
 * Holds what the Vungle agents share: a mapping from Vungle exception codes to postAction calls,
 * and the registry of banner agents by placement id. reportError reads the exception's numeric
 * code and posts one fixed message, code and third argument per group of codes. A null exception
 * or an unlisted code posts "Unknown error" with code 0.
 */
package com.cleversolutions.adapters.vungle

import com.cleversolutions.ads.mediation.AdAgent
import com.vungle.warren.error.VungleException
import java.lang.ref.WeakReference

object VungleHelper {

    fun reportError(agent: AdAgent, exception: VungleException?) {
        if (exception == null) {
            agent.postAction("Unknown error", 0, -1f)
        } else {
            // Map Vungle exception codes to load errors
            when (exception.c) {
                1 -> {
                    agent.postAction("No Fill", 3, -1f)
                }
                // This group posts the SDK's localized message with code 6 and 360f, not a fixed
                // text. For example, code 5 reports its own message.
                3, 5, 12, 13, 17, 18, 19, 28, 29, 30, 34, 35, 36 -> {
                    agent.postAction(exception.localizedMessage, 6, 360f)
                }
                4, 37 -> {
                    agent.postAction("Ad Expired", 1001, 0f)
                }
                6, 7, 9, 16 -> {
                    agent.postAction("Not initialized", 0, -1f)
                }
                8 -> {
                    agent.postAction("Instance already presenting or loading", 0, 5f)
                }
                10, 25 -> {
                    agent.postAction("Operation canceled", 0, -1f)
                }
                11, 20, 23, 24, 33, 38 -> {
                    agent.postAction("No connection", 2, 10f)
                }
                14, 21, 22, 26 -> {
                    agent.postAction("Server error", 2, -1f)
                }
                15 -> {
                    agent.postAction("Already playing", 0, -1f)
                }
                27, 31, 32 -> {
                    agent.postAction("WebView Error", 0, -1f)
                }
                else -> {
                    agent.postAction("Unknown error", 0, -1f)
                }
            }
        }
    }

    /**
     * Maps a placement id to a weak reference to the banner agent registered for it; a null value
     * and a cleared reference both read as free. It is a plain HashMap with no locking.
     */
    val bannerInstances = HashMap<String, WeakReference<VungleBannerAd>?>()
}
