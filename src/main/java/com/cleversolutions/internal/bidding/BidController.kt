/*
 * Runs bidding for one ad type: it chooses among units holding bids, sends the winner a win notice
 * with a clearing price and provides loss notices for the others. It then loads the winner's ad
 * agent with itself as the load listener. Load results cancel the contentLoader timeout, report a
 * unit event to the MediationController, and then either trigger loadAds again or reset the
 * controller.
 */
package com.cleversolutions.internal.bidding

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdSize2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.mediation.AdapterBridge
import com.cleversolutions.internal.mediation.MediationController
import com.cleversolutions.internal.mediation.UnitLoadListener
import com.cleversolutions.internal.mediation.UnitTimeout
import kotlin.reflect.o_2
import org.json.JSONObject

class BidController(
    override val adType: AdType,
    val units: Array<BidAgent>,
    val controller: MediationController
) : AdapterBridge, UnitLoadListener {

    val tag get() = controller.getTypeName() + " Bidding"
    var contentLoader = UnitTimeout()
    var task: BidFlowRunner? = null

    @WorkerThread
    fun sendWinNotice(winner: BidAgent, bidPrice: Double) {
        var json: Double = bidPrice
        for (unit in units) {
            if (unit == winner) {
                continue
            }
            val price = unit.revenue
            if (json < price && price < winner.revenue) {
                json = price
            }
        }
        if (json < 0.0001) {
            json = winner.revenue * 0.8
        }
        // Both outcomes go on to load the winner, so a failed notice only adds a warning.
        winner.notifyWin(json, object : BidCallback {
            override fun onBidLoaded(bid: JSONObject) {
                loadUnit(this@BidController, winner)
            }

            override fun onBidFailed(error: BidError) {
                onUnitFailed("Failed Win notice: ${error.message} Code: ${error.code}", winner)
                loadUnit(this@BidController, winner)
            }
        })
    }

    override fun onUnitReady(unit: AgentBase) {
        controller.notifyUnitEvent(unit, 1)
    }

    @WorkerThread
    fun sendLossNotices(winner: BidAgent?, result: BidResult) {
        // Every unit with a bid other than the winner receives the result; a unit that throws is
        // logged and the loop goes on.
        units.forEach { item ->
            try {
                if (item != winner && item.hasBid()) item.onWin(result)
            } catch (e: Throwable) {
                onUnitFailed("Send Loss notice failed: $e", item)
            }
        }
    }

    /**
     * The flow task is posted rather than run, so on the work thread the cancel below takes effect
     * before the task resumes.
     */
    @WorkerThread
    fun onBidFailed(unit: BidAgent, error: BidError) {
        onUnitReady(unit)
        val task = task
        if (task != null) {
            TaskRunner.postWork(task)
            if (task.bidState.isCurrent(unit)) {
                task.bidState.cancel()
            }
        } else {
            onUnitFailed("Request task is null", unit)
        }
    }

    /** Units that timed out in the last auction may bid again. */
    fun resetAuction() {
        for (unit in units) {
            if (unit.state == AgentBase.TIMEOUT) unit.state = AgentBase.READY
        }
    }

    fun onFlowStopped() {
        Log.println(Log.DEBUG, "CAS", "$tag flow stopped")
    }

    /**
     * Ties go to the later unit, since a bid replaces the best so far unless it is strictly lower.
     * Only ready content is compared, and offline only cacheable content qualifies.
     */
    fun findReadyUnit(): BidAgent? {
        var unit: BidAgent? = null
        var bestBid: BidAgent? = null
        val isOnline = TaskRunner.isReady()
        units.forEach { item ->
            if (item.hasBid() && (bestBid == null || !(bestBid!!.revenue > item.revenue))) {
                val content = item.agent
                if (content != null && content.isReady()) {
                    if (isOnline || content.isCacheable) bestBid = item
                    else content.logInfo("Ready but show are not allowed without network connection")
                }
            }
        }
        if (bestBid != null) unit = bestBid
        return unit
    }

    /**
     * Uses the same comparison as findReadyUnit, without the readiness and network checks.
     */
    fun findTopUnit(): BidAgent? {
        var bestBid: BidAgent? = null
        units.forEach { unit ->
            if (unit.hasBid() && (bestBid == null || !(bestBid!!.revenue > unit.revenue))) bestBid = unit
        }
        return bestBid
    }

    /**
     * The listener is cleared first and set back only when the agent reports state 4, which the
     * unit handles through onTimeout; otherwise the unit waits 360000 ms (6 minutes) before its
     * next attempt.
     */
    @WorkerThread
    override fun onUnitLoaded(agent: AdAgent) {
        contentLoader.cancel()
        var unit: BidAgent? = null
        agent.setLoadListener(null)
        for (item in units) {
            if (item.agent == agent) {
                unit = item
                break
            }
        }
        if (unit != null) {
            if (agent.state == 4) {
                agent.setLoadListener(unit)
                unit.onTimeout()
            } else {
                unit.scheduleNext(360000L)
            }
            controller.notifyUnitEvent(unit, 1)
        }
        controller.loadAds()
    }

    /**
     * Loss notices go to all other bidders, with the failed unit passed as the winner, and then
     * the controller resets.
     */
    @WorkerThread
    override fun onUnitFailed(agent: AdAgent) {
        contentLoader.cancel()
        var unit: BidAgent? = null
        agent.setLoadListener(null)
        for (i in units.indices) {
            if (units[i].agent == agent) {
                unit = units[i]
                break
            }
        }
        unit?.let { sendLossNotices(it, BidResult(it.revenue, 102, it.adUnitId)) }
        controller.reset()
    }

    override fun onUnitFailed(message: String, unit: AgentBase) {
        Log.println(Log.WARN, "CAS", o_2.Q0(tag, unit.adUnitId, message))
    }

    override fun onUnitNotify(message: String, unit: AgentBase) {
    }

    override fun getAdSize(): AdSize2? {
        return controller.settings
    }

    override fun getContext(): Context? {
        return controller.weakContext
    }

    companion object {

        /**
         * Reuses the unit's agent or creates one; an agent that is already ready finishes at once,
         * and otherwise contentLoader watches the load. Any throwable takes the same path as a
         * finished load: a 6 minute wait, a unit event and a new loadAds.
         */
        private fun loadUnit(bidder: BidController, unit: BidAgent) {
            try {
                val unitAgent = unit.agent ?: unit.createAgent()
                unit.attachAgent(unitAgent, bidder)
                unitAgent.setLoadListener(bidder)
                if (unitAgent.state == 2) {
                    // Nothing to do in this state
                } else if (unitAgent.isReady()) {
                    bidder.onUnitLoaded(unitAgent)
                } else {
                    bidder.contentLoader.schedule(unitAgent)
                }
            } catch (e: Throwable) {
                bidder.onUnitFailed("Load content failed: $e", unit)
                bidder.contentLoader.cancel()
                unit.scheduleNext(360000L)
                bidder.controller.notifyUnitEvent(unit, 1)
                bidder.controller.loadAds()
            }
        }
    }

}
