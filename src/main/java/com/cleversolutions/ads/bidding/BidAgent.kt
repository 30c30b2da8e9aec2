package com.cleversolutions.ads.bidding

import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.ads.mediation.NetworkInfo
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.DelayedTask
import com.cleversolutions.internal.HttpResult
import com.cleversolutions.internal.bidding.BidController
import com.cleversolutions.internal.bidding.BidRequestWriter
import com.cleversolutions.internal.mediation.AdapterBridge
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.cleversolutions.internal.mediation.UnitLoadListener
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The class is used to load data from the Auction.
 * You can extend from this class if you want to create a loader for a custom auction.
 *
 * The methods [createAgent] and [requestBid] - will be called from the Worker thread.
 */
abstract class BidAgent(
    @JvmField val adType: Int,
    data: NetworkInfo
) : AgentBase(data), UnitLoadListener, BidCallback, DelayedTask.Callback {

    var expireTime = 0L
    internal var bid: Bid? = null
    internal var agent: AdAgent? = null
    protected var lastPrice = 0.0
    protected var auctionId = ""

    init {
        // Copied to every agent attached in attachAgent.
        flags = 1
    }

    /**
     * Reports 0.0 while no bid is held.
     */
    final override fun getRevenue(): Double = bid?.price ?: 0.0

    /**
     * Creates a new instance of [AdAgent] to load ad by Bidding.
     *
     * Must be called from the Worker thread.
     *
     * @return [AdAgent] instance to load ad by Bidding.
     */
    @WorkerThread
    abstract fun createAgent(): AdAgent

    /**
     * Drops the bid and last price before deferring, so hasBid stays false until a new bid is
     * parsed.
     */
    final override fun scheduleNext(delay: Long) {
        lastPrice = 0.0
        clearBid()
        super.scheduleNext(delay)
    }

    @WorkerThread
    final override fun onTimeout() {
        // Any state other than 0 makes hasBid false, so a timed-out agent no longer offers its
        // bid.
        state = 4
        (manager as? BidController)?.onBidFailed(this, BidError(408, "Timeout", null))
    }

    /**
     * When overriding you must implement the logic for sending a Server Bid request
     * (for example with [postBidRequest]).
     *
     * Then you must call either [onBidLoaded] to report receiving valid auction data,
     * or call [onBidFailed] - to report an error.
     *
     * Must be called from the Worker thread.
     *
     * @param request [BidRequestWriter] contains all the parameters required for a Bid request.
     */
    @WorkerThread
    @Throws(JSONException::class)
    open fun requestBid(request: BidRequestWriter) {
        // Routes through handleError, which reports the failure and reschedules with the default
        // delay.
        handleError(BidError(0, "Not implemented"))
    }

    internal fun attachAgent(agent: AdAgent, manager: AdapterBridge) {
        // Passes the current revenue, which is 0.0 if no bid has been parsed yet.
        agent.init(manager, revenue, networkInfo)
        agent.flags = flags
        this.agent = agent
    }

    internal fun attachAgentToManager(agent: AdAgent) {
        // Throws if no manager is set.
        attachAgent(agent, manager!!)
    }

    internal open fun hasBid(): Boolean {
        // Needs both a parsed bid and state 0.
        return bid != null && state == 0
    }

    @WorkerThread
    internal open fun onWin(result: BidResult) {
        val price = result.price
        val reason = result.lossReason
        // Acts only once expireTime has passed. Before that the bid is kept unchanged.
        if (expireTime < System.currentTimeMillis()) {
            val current = agent
            if (current != null) {
                current.logInfo("Ad has Expired")
                current.disposeSafely()
                agent = null
            }
            bid?.run {
                // Fires lurl only if no notice was sent for this bid yet.
                val url = if (notified) {
                    notified = false
                    val lurl = bidJson?.optString("lurl")
                    if (!lurl.isNullOrEmpty()) fillMacros(price, reason, lurl) else null
                } else null
                if (url != null) fireUrl(url, null)
            }
            clearBid()
        }
    }

    internal open fun clearBid() {
        bid = null
        auctionId = ""
    }

    /**
     * Can be overridden to send a Win notice manually
     * otherwise it will send a Win notice from the bid nurl.
     * Must call [onBidLoaded] or [onBidFailed] of the owner at the end.
     *
     * @param price  Win price in USD.
     * @param owner  Auction owner with called methods [onBidLoaded] and [onBidFailed].
     */
    @WorkerThread
    internal open fun notifyWin(price: Double, owner: BidCallback) {
        // Without a bid, the owner still gets a callback, as a failure.
        val item = bid
        if (item == null) {
            owner.onBidFailed(BidError(0, "Bid is null"))
            return
        }
        val url: String?
        if (item.notified) {
            item.notified = false
            val nurl = item.bidJson?.optString("nurl")
            // nurl macros get loss reason 0.
            url = if (!nurl.isNullOrEmpty()) item.fillMacros(price, 0, nurl) else null
        } else {
            url = null
        }
        if (url != null) {
            fireUrl(url, owner)
        } else {
            // With no URL to fire, the owner succeeds at once with an empty JSON object.
            owner.onBidLoaded(JSONObject())
        }
    }

    /**
     * Sends the Server Bid request body to the host.
     * The response is delivered to [onResponse].
     */
    @WorkerThread
    fun postBidRequest(host: String, body: String) {
        val request = Request.Builder()
        request.url(host)
        request.post(RequestBody.create(null, body))
        // This agent is the task's callback, so the reply arrives in onResponse.
        TaskRunner.ioHandler.post(DelayedTask(request, null, this))
    }

    final override fun onUnitFailed(agent: AdAgent) {
        // The listener is removed first, so each agent reports only once.
        agent.setLoadListener(null)
        // Events from an agent that is no longer attached are ignored.
        if (this.agent == agent) {
            // For adType 1, the failed agent is dismissed before the error is reported.
            if (adType == 1) agent.disposeSafely()
            handleError(BidError(agent.errorCode, agent.statusMessage, null))
        }
    }

    override fun onUnitLoaded(agent: AdAgent) {
        agent.setLoadListener(null)
        if (this.agent == agent) {
            handleBidSuccess()
        }
    }

    /**
     * This method will call automatically after Bid response.
     *
     * Prefer to call it manually after the bid data is updated.
     *
     * Must be called from the Worker thread.
     *
     * @param response [JSONObject] with valid auction data.
     */
    @WorkerThread
    override fun onBidLoaded(response: JSONObject) {
        handleBidSuccess()
    }

    /**
     * This method will call automatically after Bid Failed.
     *
     * Must be called from the Worker thread.
     *
     * @param error Error data received in the auction response.
     */
    @WorkerThread
    final override fun onBidFailed(error: BidError) {
        handleError(error)
    }

    /**
     * Handle error with the message only.
     * Can be called manually.
     *
     * @param message Error message.
     */
    @WorkerThread
    fun handleError(message: String) {
        handleError(BidError(0, message, null))
    }

    /**
     * Handle error from the Auction Server. Update bidding status safely.
     * Can be called manually.
     *
     * @param error [BidError] received in the auction response.
     */
    @WorkerThread
    fun handleError(error: BidError) {
        // Keeps the last successful price next to the error text.
        statusMessage = "Last: %.4f".format(lastPrice) + " Error: " + error.message
        (manager as? BidController)?.onBidFailed(this, error)
        scheduleNext(
            when (error.code) {
                2 -> 10000L
                6, 1004 -> 360000L
                else -> -1000L
            }
        )
    }

    /**
     * Parse bid response and update bidding status.
     * Can be called manually from the Worker thread.
     * Give data from [BidCallback.onBidLoaded] and process them.
     *
     * @param bidJson - valid Server Bid response.
     */
    protected fun parseBid(bidJson: JSONObject) {
        var result: Bid? = null
        // An empty response leaves no bid.
        if (bidJson.length() > 0) {
            val impId = auctionId
            try {
                val seats = bidJson.optJSONArray("seatbid")
                if (seats != null) {
                    // Find the bid made for the current auction
                    search@ for (i in 0 until seats.length()) {
                        val item = seats.getJSONObject(i)
                        val bids = item.optJSONArray("bid") ?: continue
                        for (j in 0 until bids.length()) {
                            val targetObj = bids.getJSONObject(j)
                            // Only a bid whose impid equals auctionId is taken, and the first
                            // match wins.
                            if (targetObj.optString("impid") == impId) {
                                result = Bid(
                                    targetObj,
                                    item.optString("seat"),
                                    bidJson.optString("bidid"),
                                    bidJson.optString("cur", "USD"),
                                    targetObj.optDouble("price", 0.0),
                                    targetObj.optString("adm")
                                )
                                break@search
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Parsing errors are logged, not thrown, and the bid stays null.
                Log.e("CAS", "Create bid response: " + e.javaClass.name, e)
            }
        }
        // Always overwrites the previous bid, even with null.
        bid = result
    }

    internal fun handleBidSuccess() {
        statusMessage = ""
        state = 0
        // Snapshot used by the status messages, including later error messages.
        lastPrice = revenue
        statusMessage = "Last: %.4f".format(lastPrice)

        (manager as? BidController)?.let {
            it.controller.notifyUnitEvent(this, 1)
            it.tag
            adUnitId
            AdapterRegistry.adapters
            val auction = it.task
            // With no running auction task, the controller floor is raised directly. Otherwise the
            // auction's controller is raised and the task is posted again.
            if (auction == null) {
                it.controller.raiseFloor(revenue)
                it.controller.updateFloors()
            } else {
                auction.auction?.controller?.raiseFloor(revenue)
                TaskRunner.postWork(auction)
                // Once markReady returns true, the bid state is cancelled.
                if (auction.bidState.isCurrent(this)) {
                    auction.bidState.cancel()
                } else {
                    val owner = auction.auction
                    if (owner != null) {
                        owner.tag
                        adUnitId
                    }
                }
            }
        }
    }

    final override fun onResponse(result: HttpResult) {
        val json = result.json()
        when (result.code) {
            // 204 becomes error code 3 and 400 becomes code 0. Other codes count as success unless
            // there is a transport error or the body is not JSON.
            204 -> handleError(BidError(3, "No bid", json))
            400 -> handleError(BidError(0, "Invalid Bid request", json))
            else -> result.error.let {
                when {
                    it != null -> handleError(BidError(0, it.toString(), json))
                    json == null -> handleError(BidError(0, "Response is empty", null))
                    else -> onBidLoaded(json)
                }
            }
        }
    }

    internal open fun canUseData(data: NetworkInfo, name: String): Boolean {
        return false
    }

    final override fun getLabel(): String? {
        return null
    }

    final override fun getAdType(): AdType {
        // Ad type values are single bits. Any other value maps to None.
        return when (adType) {
            1 -> AdType.Banner
            2 -> AdType.Interstitial
            4 -> AdType.Rewarded
            8 -> AdType.Native
            else -> AdType.None
        }
    }

    companion object {
        @JvmStatic
        @WorkerThread
        internal fun fireUrl(url: String, callback: BidCallback?) {
            val request = Request.Builder()
            // No body is set, so this is a GET. With a null callback nobody sees the result.
            request.url(url)
            TaskRunner.ioHandler.post(DelayedTask(request, callback, null))
        }
    }
}
