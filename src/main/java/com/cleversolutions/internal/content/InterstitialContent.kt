/*
 * Drives one fullscreen show. tryShow makes this instance the shared current one, attaches it as
 * the agent's listener and posts the show action to the main thread. Close and show-failure events
 * are ignored unless this instance is still current. When it is, they clear current, detach the
 * listener, report to the controller and dispose the agent. After a close, queued pending actions
 * run, and the controller either reloads or, in loading mode 5, fails every waiting load callback.
 * A show failure triggers a retry through controller.show unless the agent is a LastPageAgent.
 */
package com.cleversolutions.internal.content

import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.ActiveManagerTracker
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.cleversolutions.internal.mediation.MediationController
import com.cleversolutions.internal.mediation.Waterfall
import com.cleversolutions.lastpagead.LastPageAgent
import util.DimensionUtils
import kotlin.reflect.o_2

/** @suppress */
internal class InterstitialContent(
    controller: MediationController,
    callback: AdCallback?
) : AgentContent(controller, callback) {

    /**
     * Holds the agent being shown; it is null before tryShow and after a close or failure.
     */
    @JvmField var agent: AdAgent? = null

    @WorkerThread
    override fun onShowFailed(agent: AdAgent, error: String) {
        // Events from a content object that is no longer current are dropped.
        if (this !== current) return
        current = null
        this.agent = null
        agent.setContentListener(null)
        agent.logError("Show failed: $error")

        // A LastPage failure only posts the code-0 error and runs pending actions. It skips flags,
        // tracking, disposal and the retry.
        if (agent is LastPageAgent) {
            reportError(0)
            PendingActions.runPendingActions()
            // ignore last page errors
            return
        } else {
            flags = 7
        }

        if (error.isNotEmpty()) {
            trackEvent("Fail:$error", agent)
        }
        agent.statusMessage = error
        // The agent is disposed and reported to the controller, with the event value depending on
        // whether its manager is a Waterfall. Then show is retried with the same callback.
        agent.scheduleNext(-1L)
        agent.disposeSafely()
        controller.notifyUnitEvent(agent, if (agent.manager is Waterfall) 2 else 1)
        controller.show(null, callback, false)
    }

    override fun onAgentClosed(agent: AdAgent) {
        if (this !== current) return
        current = null
        this.agent = null
        agent.setContentListener(null)
        // Reports the impression on close in case it never arrived. The bit-2 guard prevents a
        // second report.
        onImpression(agent, agent.revenue / 1000.0, agent.flags)

        // For Interstitial the close time goes into requestCounter and callback 1 always posts.
        // Other types suspend ActiveManagerTracker for 30 seconds and post callback 1 only when
        // bit 4 is set in flags.
        if (controller.adType == AdType.Interstitial) {
            AdapterRegistry.requestCounter.set(System.currentTimeMillis())
            CallbackTask(callback).post(1, Unit)
        } else {
            ActiveManagerTracker.suspendedUntil = System.currentTimeMillis() + 30000L
            if (flags and 4 == 4) {
                agent.logInfo("Completed")
                CallbackTask(callback).post(1, Unit)
            }
        }
        // Set before the remaining close events so later onShown or onImpression calls on this
        // content are ignored.
        flags = 7
        agent.logInfo("Closed")
        trackEvent("Closed", agent)
        CallbackTask(callback).post(2, Unit)
        agent.disposeSafely()
        controller.notifyUnitEvent(agent, if (agent.manager is Waterfall) 2 else 1)
        PendingActions.runPendingActions()

        // A negative loading mode is treated as 2. Mode 5 skips reloading: loadState becomes 3 and
        // each registered load callback gets onAdFailedToLoad with the message for 1001. Each
        // callback's exception is caught so the walk goes on, and next is read before the call.
        var adMode = CAS.settings.loadingMode
        if (adMode < 0) adMode = 2
        if (adMode == 5) {
            controller.loadState = 3
            val reason = DimensionUtils.errorMessage(1001)
            var node = controller.manager?.loadCallbacks?.head
            while (node != null) {
                val next = node.next
                try {
                    (node.value as AdLoadCallback).onAdFailedToLoad(controller.adType, reason)
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", e)
                }
                node = next
            }
        } else {
            // A loadState of 4 is kept; any other state is reset to 0 before loadAds.
            if (controller.loadState != 4) {
                controller.loadState = 0
            }
            controller.loadAds()
        }
    }

    /**
     * Posts the message for the given code as callback 3.
     */
    fun reportError(code: Int) {
        val reason = DimensionUtils.errorMessage(code)
        CallbackTask(callback).post(3, reason)
    }

    companion object {

        /** Deferred action that will executed after closed last fullscreen ad. */
        class PendingActions {
            companion object {
                /**
                 * Runs each queued action once, catching failures so the rest still run, then
                 * clears the set. Because it is a HashSet, equal actions collapse and run order is
                 * not defined.
                 */
                fun runPendingActions() {
                    if (pendingActions.isNotEmpty()) {
                        for (action in pendingActions) {
                            try {
                                action.run()
                            } catch (e: Throwable) {
                                o_2.V0(e, o_2.S0("Resume action after ad closes", ": "), e)
                            }
                        }
                        pendingActions.clear()
                    }
                }
            }
        }

        /**
         * Only the content from the latest tryShow; the close and failure handlers compare
         * themselves against it.
         */
        @JvmField var current: InterstitialContent? = null
        /**
         * Shared by every instance and drained by runPendingActions after a close or a LastPage
         * show failure.
         */
        @JvmField val pendingActions = HashSet<Runnable>()
    }

    @WorkerThread
    fun tryShow(agent: AdAgent) {
        // current is set before the listener is attached, so any event from this show finds this
        // instance current.
        current = this
        this.agent = agent
        trackEvent("TryShow", agent)
        agent.log("Try show", true)
        // Mark as used agent without load it
        agent.loaded = false
        // For receive onShown/onClosed/...
        agent.setContentListener(this)
        // Required present on Main Thread
        TaskRunner.postMain(agent.ActionRunnable(13, null))
    }

}
