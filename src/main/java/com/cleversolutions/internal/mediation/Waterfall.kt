/*
 * Runs an ad waterfall for one ad type by walking the units array from unitIndex, turning
 * placeholder units into agents through their network adapters and starting at most one load
 * request at a time through queue. A pass pauses whenever an agent is loading, already loaded or
 * waiting on adapter initialization, and it resumes through onUnitLoaded, onUnitFailed or
 * loadWrapper, which all call run again. When a pass runs off the end, loadNext lowers minPriority
 * and calls complete, which posts the next loop. units is changed in place, and activeAgents lets
 * only one agent per network id hold a request.
 */
package com.cleversolutions.internal.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.cleversolutions.ads.mediation.WrapperLoader
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.Clock
import kotlin.reflect.o_2

class Waterfall(
    override val adType: AdType,
    val units: Array<AgentBase>,
    var minPriority: Int,
    val controller: MediationController
) : Runnable, WrapperLoader, AdapterBridge, UnitLoadListener {

    /**
     * Keyed by network id, and an entry leaves only when that same agent loads, fails or throws
     * during a request, so a second agent from the same network is held back until then.
     */
    private val activeAgents = LinkedHashMap<String, AdAgent>()
    /**
     * Starts at the end, so run does no work until complete resets it to 0.
     */
    var unitIndex: Int = units.size
    val queue = UnitTimeout()

    override fun getAdSize(): AdSize?
        = controller.settings

    fun complete(controller: MediationController) {
        // Reaching the end restarts the pass from index 0; mid-pass, a ready agent's revenue is
        // passed to raiseFloor.
        if (unitIndex >= units.size) {
            unitIndex = 0
        } else {
            val ready = findReadyAgent()
            ready?.let {
                controller.raiseFloor(it.revenue)
            }
        }
        // Schedule once next loop
        TaskRunner.postWork(this)
    }

    /**
     * Returns the first ready agent in array order; without network only cacheable agents count,
     * and the others are logged and skipped.
     */
    fun findReadyAgent(): AdAgent? {
        val isNetworkAvailable = TaskRunner.isReady()
        units.forEach {
            if (it is AdAgent) {
                if (it.isReady()) {
                    if (isNetworkAvailable || it.isCacheable) return it
                    it.logInfo("Ready but show are not allowed without network connection")
                }
            }
        }
        return null
    }

    /**
     * Puts a placeholder back at the index of an agent handed out, so the next pass creates a
     * new agent there.
     */
    fun releaseUnit(index: Int) {
        val agent = units[index]
        // The cast needs networkInfo to be a NetworkConfig; the revenue is kept on the
        // placeholder.
        units[index] = PricedUnit(agent.networkInfo as NetworkConfig, agent.revenue)
    }

    fun removeAgent(agent: AdAgent) {
        // Optimization if no any active agent
        if (activeAgents.isNotEmpty()) {
            // Removing only on an identity match keeps another agent's request registered under
            // the same id.
            if (activeAgents[agent.networkInfo.id] == agent) {
                activeAgents.remove(agent.networkInfo.id)
            }
        }
    }

    override fun onUnitLoaded(agent: AdAgent) {
        // Update agent state after loaded
        removeAgent(agent)
        // Only the agent queue is tracking moves the pass on; a load from any other agent just
        // frees its activeAgents slot.
        if (queue.isCurrent(agent)) {
            queue.cancel()
            // Find next agent to request ad process
            // Index will be actual: next after current agent
            run()
        }
    }

    override fun onUnitFailed(agent: AdAgent) {
        removeAgent(agent)
        if (queue.isCurrent(agent)) queue.cancel()
        // A failure during a pass jumps the index to the end and moves to the next loop, where
        // the failed agent waits out its delay and cheaper units are still tried; a failure
        // after the pass ends resets the controller.
        if (unitIndex < units.size) {
            unitIndex = units.size
            loadNext(controller)
        } else {
            controller.reset()
        }
    }

    override fun onUnitReady(unit: AgentBase) {
        controller.notifyUnitEvent(unit, 2)

        // Besides reporting the event with code 2, a unit in state 8 makes the controller start
        // loading ads.
        if (unit.state == 8) controller.loadAds()
    }

    override fun onUnitFailed(message: String, unit: AgentBase) {
        Log.println(Log.WARN, "CAS", o_2.Q0(logTag, unit.adUnitId, message))
    }

    override fun onUnitNotify(message: String, unit: AgentBase) {
    }

    override fun getContext(): Context? {
        return controller.weakContext
    }

    val logTag: String
        get() = controller.getTypeName() + " Waterfall"

    @WorkerThread
    fun loadNext(controller: MediationController) {
        // Each loop with minPriority above zero lowers it by one, so with minPriority 2 the next
        // pass also admits units of priority 1; a ready agent at that point resets the controller
        // first. At zero, floors are updated instead.
        if (minPriority > 0) {
            // Decrement in current waterfall loop
            minPriority--
            if (findReadyAgent() != null) {
                // Reset loop to begin with new minimal prioriry
                controller.reset()
            }
            complete(controller)
        } else {
            controller.updateFloors()
        }
    }

    override fun loadWrapper(wrapper: NetworkInitializer) {
        // Has some state change
        run()
    }

    /**
     * @return true for skip init, false - wait init process future
     */
    @WorkerThread
    fun initAgent(index: Int): Boolean {
        // Returning true lets run go on with this index; false stops run until the adapter calls
        // loadWrapper.
        val agent = units[index]
        try {
            val adapter = AdapterRegistry.adapterFor(agent.networkInfo.id)
            if (adapter == null) {
                agent.statusMessage = "Adapter not found"
                agent.state = 5
                return true
            }
            // Adapter state 1 or 2 starts initialization and waits; any other state except 0
            // records its error or state name and skips the unit, so only state 0 creates an
            // agent.
            if (adapter.state == 1 || adapter.state == 2) {
                agent.statusMessage = "Initializing"
                adapter.initialize(this)
                return false
            } else if (adapter.state != 0) {
                val error = adapter.errorMessage
                agent.statusMessage = error ?: Clock.stateName(adapter.state)
                return true
            }

            // The flags 1, 2 and 4 choose banner, interstitial or rewarded, and banners need
            // non-null controller settings.
            val agUnit: AdAgent = when (adType.toFlag()) {
                1 -> adapter
                    .initBanner(agent.networkInfo, controller.settings!!)
                2 -> adapter
                    .initInterstitial(agent.networkInfo)
                4 -> adapter
                    .initRewarded(agent.networkInfo)
                else -> throw NotImplementedError()
            }
            agUnit.setLoadListener(this)
            agUnit.log("Agent created", true)
            agUnit.init(this, agent.revenue, agent.networkInfo)
            // Later passes see the created agent at this index instead of the placeholder.
            units[index] = agUnit
            return true
        } catch (ex: ActivityNotFoundException) {
            onUnitNotify("Init Agent delayed: $ex", agent)
            agent.statusMessage = "Wait of Activity"
            // State 1 makes the next pass call initAgent for this unit again.
            agent.state = 1
            return true
        } catch (e: Throwable) {
            onUnitNotify("Create failed: ${e.localizedMessage}", agent)
            agent.statusMessage = e.localizedMessage ?: ""
            agent.state = 6
            return true
        } finally {
            // The unit at this index is the created agent on success
            onUnitReady(units[index])
        }
    }

    @WorkerThread
    override fun run() {
        // The pass runs only when postOrDefer returns true.
        if (!TaskRunner.postOrDefer(this)) {
            return
        }

        while (unitIndex < units.size) {
            val agent = units[unitIndex]
            // Skipping agent if it is lower than min required priority
            if (agent.networkInfo.priority < minPriority) {
                unitIndex++
                continue
            }
            // Skipping this agent if it is below the price floor
            val floor = controller.priceFloor
            // With floor 0.5 and revenue 0.3, the whole pass ends here, not just this unit, and
            // loadNext follows.
            if (floor > 0 && agent.revenue < floor) {
                onUnitNotify("Skipped with floor $floor", agent)
                unitIndex = units.size
                break
            }
            if (agent.state == 1) {
                // A false result leaves unitIndex on this unit so the call from loadWrapper
                // retries it.
                if (!initAgent(unitIndex)) return
            }
            var continueWaterfall = false
            (units[unitIndex] as? AdAgent)?.let {
                // State 2 holds the pass here; other states below 4 are handled only once
                // startTime has passed.
                if (it.state == 2) {
                    continueWaterfall = true
                } else if (it.state < 4) {
                    if (it.startTime < System.currentTimeMillis()) {
                        try {
                            if (it.contentListener != null) {
                                it.statusMessage = "Agent still visible"
                            } else if (it.isReady()) {
                                it.onLoaded()
                                continueWaterfall = true
                            } else {
                                val id = it.networkInfo.id
                                val act = activeAgents[id]
                                // The request is registered under its network id and handed to
                                // queue, and the pass waits for its load or fail callback.
                                if (act == null || act == it) {
                                    it.log("Begin request", true)
                                    activeAgents[id] = it
                                    val ads = it
                                    queue.schedule(ads)
                                    continueWaterfall = true
                                } else {
                                    it.statusMessage = "Another is already processed"
                                }
                            }
                        } catch (e: Throwable) {
                            Log.e("CAS", "$logTag Request: ${e.javaClass.name}", e)
                            it.statusMessage = e.toString()
                            // A throwing agent waits 120000 ms before its next try, and the loop
                            // moves on to the next unit.
                            it.scheduleNext(120000L)
                            it.notifyFailed()
                            removeAgent(it)
                        } finally {
                            onUnitReady(it)
                        }
                    }
                }
            }
            // Returning keeps unitIndex on the current unit for the next call to run.
            if (continueWaterfall) return
            unitIndex++
        }
        // Ending the pass by running past the end or by the floor check goes on to the next loop.
        loadNext(controller)
    }

}
