/*
 * Runs one pass over an auction's bid units on a worker thread. A unit that already holds a bid
 * raises the floor. A unit whose network is ready starts a bid request, and a unit whose network
 * is not ready starts that network's initialization. Starting a request or an initialization ends
 * the pass, so the runner must be posted again to go on; loadWrapper does this after
 * initialization. A pass that reaches the end while this runner is still the auction's task clears
 * the task and updates the floors. bidState and flowState belong to the runner and are reused by
 * every pass.
 */
package com.cleversolutions.internal.bidding

import android.content.Context
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.cleversolutions.ads.mediation.WrapperLoader
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.mediation.AdapterRegistry

class BidFlowRunner(
    @JvmField var auction: BidController?,
    context: Context
) : Runnable, WrapperLoader {

    @JvmField
    val bidState = BidRequestWriter(context)

    @JvmField
    val flowState = StringBuilder()

    @WorkerThread
    override fun loadWrapper(wrapper: NetworkInitializer) {
        // Posting the whole runner again resumes the scan from the first unit once the network has
        // finished initializing.
        TaskRunner.postWork(this)
    }

    @WorkerThread
    override fun run() {
        val process = auction ?: return
        // If postOrDefer returns false, the auction is told the flow stopped and no unit is looked
        // at.
        if (!TaskRunner.postOrDefer(this)) {
            process.onFlowStopped()
            return
        }
        // A bid request that is still active blocks a new pass.
        if (bidState.isActive()) {
            process.onFlowStopped()
            return
        }
        flowState.clear()
        flowState.append("Flow state").append('\n')
        for (bidUnit in process.units) {
            // A unit in state 2 ends the pass at once, without clearing the task or updating the
            // floors.
            if (bidUnit.state == 2) return
            // Only units in a state below 4 whose startTime has passed are handled. For example, a
            // unit scheduled 5 s ahead is skipped on this pass.
            if (!(bidUnit.state < 4 && bidUnit.startTime < System.currentTimeMillis())) {
                continue
            }
            if (bidUnit.hasBid()) {
                val rev = bidUnit.getRevenue()
                auction?.controller?.raiseFloor(rev)
                continue
            }
            // A unit whose network has no registered adapter is skipped without a status change.
            val networkInit = AdapterRegistry.adapterFor(bidUnit.network) ?: continue
            try {
                when (networkInit.state) {
                    0 -> {
                        // Init success
                        bidUnit.manager = auction
                        bidState.bidFloor = process.controller.priceFloor
                        bidState.schedule(bidUnit)
                        bidUnit.requestBid(bidState)
                        return
                    }
                    1, 2 -> {
                        // Waiting for initialization
                        bidUnit.statusMessage = "Initialize"
                        bidUnit.state = 1
                        // Passing this runner as the loader lets loadWrapper post the pass again
                        // when initialization completes.
                        networkInit.initialize(this)
                        return
                    }
                    else -> {
                        // Not supported or failed to init network
                        bidUnit.statusMessage = networkInit.errorMessage ?: "Init failed"
                    }
                }
            } catch (ex: Throwable) {
                process.onUnitFailed(ex.toString(), bidUnit)
                // A failed unit waits 360000 ms, which is 6 minutes, before it is tried again.
                bidUnit.scheduleNext(360000L)
            } finally {
                // The finally block also runs on the returns above, so onUnitReady is called for
                // every unit that entered the try, including one that just started a request or an
                // initialization.
                process.onUnitReady(bidUnit)
            }
        }
        // Only the runner that is still the auction's current task may clear it and update the
        // floors. Any other runner just reports a stopped flow.
        if (this == process.task) {
            process.task = null
            process.controller.updateFloors()
        } else process.onFlowStopped()
    }
}
