/*
 * Builds and runs mediation for one ad format. The constructor splits the configured network order
 * into a header-bidding group and a priced waterfall, and the other methods load, pick, show and
 * dispose ads from those two groups. loadAds posts a bid flow and completes the waterfall. Once
 * both are idle, updateFloors sends win or loss notices and then either marks the format loaded or
 * routes to handleLoadError, which notifies load callbacks and schedules a retry with a growing
 * delay. loadState, priceFloor and retryTask are shared across these paths, and nothing loads or
 * shows until manager is set.
 */
package com.cleversolutions.internal.mediation

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.annotation.WorkerThread

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdSize2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.ads.bidding.BidResult
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.ads.mediation.MediationInternalEvents
import com.cleversolutions.basement.Job
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.AdsInternalConfig
import com.cleversolutions.internal.AppContextProvider
import com.cleversolutions.internal.Clock
import com.cleversolutions.internal.DefaultDispatcher
import com.cleversolutions.internal.DeferredQueue
import com.cleversolutions.internal.bidding.BidController
import com.cleversolutions.internal.bidding.BidFlowRunner
import com.cleversolutions.internal.bidding.CrossMediationBid
import com.cleversolutions.internal.content.InterstitialContent
import com.cleversolutions.lastpagead.LastPageAdAgent

import util.DimensionUtils

import java.lang.ref.WeakReference

import kotlin.NotImplementedError

/**
 * globalFall holds indexes into remoteData.providers in mediation order, and floors is read with
 * the same index; size is null for formats without a banner size.
 */
open class MediationController(
    val adType: AdType,
    remoteData: AdsInternalConfig,
    globalFall: IntArray,
    floors: FloatArray,
    size: AdSize2?
) {

    /**
     * Holds the bidders that survive the cross-mediation filter in init, and is empty when size is
     * below 50 high.
     */
    val biddingGroup: BidController
    val waterfall: Waterfall
    private var eventsHandler: MediationInternalEvents.Handler? by DefaultDispatcher<MediationInternalEvents.Handler?>(null)
    // 0: 尚未載入, 1: 已載入, 2: 載入失敗, 4: 沒有可用的轉接器
    var loadState = 0
    /**
     * Multiplies the retry delay in handleLoadError and returns to zero only in reset.
     */
    private var retryCount = 0
    /**
     * Cancelled by loadAds, reset and disposal, so at most one delayed reload is pending.
     */
    private var retryTask: Job? = null
    // 輪播目前的最低底價
    var priceFloor = 0.0
    /**
     * show updates it with the activity it is given, and it is the first context tried both for
     * showing and for a new bid flow.
     */
    var weakContext: Context? by DefaultDispatcher<Context?>(null)
    // 所屬的廣告管理器
    var manager: AdsManagerImpl? = null

    open val settings: AdSize2?
        get() = null

    init {
        val providers = remoteData.providers
        // Used only as a log prefix; with a size, the size's string form is appended to the type
        // name.
        val formatName = if (size != null) adType.name + size else adType.name

        val bidders = arrayListOf<BidAgent>()
        if (remoteData.actual) {
            // 依序解析設定項目並初始化競價共用作業
            // 只加入唯一的聚合商 ID 至快取發標陣列
            for (id in globalFall) {
                // Ids past the end of providers are skipped, as are empty provider slots.
                if (id > providers.lastIndex) continue
                val net = providers[id] ?: continue
                // Duplicate networks are skipped, so each network gets at most one bidder.
                if (containsNetwork(net.id, bidders)) continue
                val adapter = AdapterRegistry.adapterFor(net.id)
                // Adapters whose state is 5 are excluded here and from the waterfall.
                if (adapter != null && adapter.state != 5) {
                    try {
                        // A null result means the network does not bid. If this throws, the
                        // network stays out of bidders, so the second pass can still place it in
                        // the waterfall.
                        val bidModel = adapter.initBidding(adType.toFlag(), net, size)
                        if (bidModel != null) {
                            bidders.add(bidModel)
                        }
                    } catch (_: NotImplementedError) {
                        // 非競價流程的平台可自動忽略此異常錯誤
                    } catch (t: Throwable) {
                        Log.e("CAS", "$formatName [${net.id}] $t")
                    }
                }
            }
        }
        val fallbacks = arrayListOf<AgentBase>()
        var maxDelay = 0
        if (remoteData.actual) {
            for (id in globalFall) {
                try {
                    if (id > providers.lastIndex) continue
                    val net = providers[id] ?: continue
                    // This check leaves a network in the waterfall only when the first pass
                    // produced no bidder for it.
                    if (containsNetwork(net.id, bidders)) continue // Do not add network to waterfall where header bidding is running.
                    val adapter = AdapterRegistry.adapterFor(net.id)
                    if (adapter != null) {
                        if (adapter.state == 1) {
                            // Any throwable from validation is caught below and drops only this
                            // id.
                            adapter.validateBeforeInit()
                        }
                        if (adapter.state != 5) {
                            // maxDelay becomes the highest priority among waterfall networks.
                            if (net.priority > maxDelay) maxDelay = net.priority
                            // Ids beyond the floors array get -1; for example, with three floors,
                            // id 5 gets -1.
                            val floor = if (id in 0..floors.lastIndex) {
                                floors[id]
                            } else -1f
                            fallbacks.add(PricedUnit(net, floor.toDouble()))
                        }
                    }
                } catch (t: Throwable) {
                    Log.e("CAS", "$formatName: $t", t)
                }
            }
        }
        // The delay is dropped for rewarded ads and for short waterfalls; five units with priority
        // 3 still give a delay of 0.
        if (adType == AdType.Rewarded || fallbacks.size < 6) {
            maxDelay = 0
        }
        // A null size (a full-screen format) keeps its bidders, while a banner below 50 high gets
        // none.
        biddingGroup = if (size == null || size.height >= 50) {
            val activeBidders = bidders.toMutableList()
            // 跨聚合競價單元一律移出，找不到可用的來源時記錄錯誤
            activeBidders.removeAll { bidder ->
                val isCross = bidder as? CrossMediationBid
                if (isCross != null) {
                    var blocked = true
                    for (owner in bidders) {
                        if (owner.canUseData(bidder.networkInfo, isCross.crossName.orEmpty().lowercase())) {
                            blocked = false
                            break
                        }
                    }
                    if (blocked) {
                        Log.e("CAS", "$formatName Cross mediation enable failed ${bidder.network} <- ${isCross.crossName}")
                    }
                }
                isCross != null
            }
            BidController(adType, activeBidders.toTypedArray(), this)
        } else {
            BidController(adType, emptyArray(), this)
        }
        waterfall = Waterfall(adType, fallbacks.toTypedArray(), maxDelay, this)

        // Each unit gets a back-reference to the group that owns it.
        for (bidModel in biddingGroup.units) {
            bidModel.manager = biddingGroup
        }
        for (adModel in waterfall.units) {
            adModel.manager = waterfall
        }
    }

    /**
     * A ready bidder wins only when its revenue is strictly above the waterfall's ready agent, or
     * above -1 when the waterfall has none. For example, a bid of 1.5 against 1.2 returns the bid
     * agent, while 1.2 against 1.2 keeps the waterfall agent.
     */
    fun takeAgent(adjustForCallback: Boolean): AdAgent? {
        val ready = waterfall.findReadyAgent()
        val bidModel = biddingGroup.findReadyUnit()
        if (bidModel != null) {
            val mLoadedScore = ready?.revenue ?: -1.0
            if (mLoadedScore < bidModel.revenue) {
                val live = bidModel.agent
                if (live != null) {
                    // The agent is attached to the bid group, then the bid is cleared and its
                    // agent field emptied, so the same agent cannot be handed out twice.
                    bidModel.attachAgent(live, biddingGroup)
                    bidModel.clearBid()
                    bidModel.agent = null
                    return live
                }
            }
        }
        if (ready != null) {
            // Only when asked does the waterfall release the returned agent's slot; an agent no
            // longer in units is failed instead.
            if (adjustForCallback) {
                val index = waterfall.units.indexOf(ready)
                if (index < 0) {
                    waterfall.onUnitFailed("Try Free detached agent from waterfall", ready)
                } else {
                    waterfall.releaseUnit(index)
                }
            }
            return ready
        }
        return null
    }

    /**
     * Only ever raises the floor; loadAds sets it back to 0 before raising it for a new round.
     */
    fun raiseFloor(floor: Double) {
        if (priceFloor < floor) {
            priceFloor = floor
        }
    }

    /**
     * When last-page content exists, the error is reported as a load. Failure callbacks fire only
     * from state 0, so they fire once until the state returns to 0.
     */
    open fun handleLoadError(code: Int) {
        val manager = manager ?: return
        if (manager.lastPageContent != null) {
            notifyLoaded()
        } else if (loadState == 0) {
            loadState = 2
            val message = DimensionUtils.errorMessage(code)
            // next is read before each callback, and each callback's exception is logged, so one
            // listener cannot stop the rest.
            var node = manager.loadCallbacks.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdFailedToLoad(adType, message)
                } catch (t: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", t)
                }
                node = next
            }
        }

        val loadingMode = CAS.settings.loadingMode
        // A negative loading mode counts as 2. No retry is scheduled in mode 5 or when both groups
        // are empty.
        if ((if (loadingMode >= 0) loadingMode else 2) != 5
                && (waterfall.units.isNotEmpty() || biddingGroup.units.isNotEmpty())
        ) {
            retryTask?.cancel()
            retryCount++
            val delay = Clock.retryInterval() / 10L * retryCount
            // The weak reference keeps a pending retry from holding the controller; if the
            // controller is gone, the retry does nothing.
            val pointer = WeakReference(this)
            retryTask = TaskRunner.postDelayed(delay, Runnable {
                pointer.get()?.loadAds()
            })
        }
    }

    @WorkerThread
    fun show(activity: Activity?, callback: AdCallback?, skipCooldown: Boolean) {
        // The activity is chosen in order: the given activity (which is also stored), then
        // weakContext if it is an Activity, then the context provider's current activity.
        val validActivity = if (activity != null) {
            weakContext = activity
            activity
        } else {
            weakContext as? Activity
        } ?: (DeferredQueue.contextService() as AppContextProvider).getActivity()

        // Created first so that every early exit reports its error through the same content
        // object.
        val present = InterstitialContent(this, callback)
        if (validActivity == null) {
            Log.e("CAS", getTypeName() + "Activity to present ads are lost.")
            present.reportError(0)
            return
        }
        val mgr = manager
        if (mgr == null || !mgr.isEnabled(adType)) {
            present.reportError(1002)
            return
        }

        if (skipCooldown && isInCooldown) {
            present.reportError(2001)
            return
        }
        // Only one show may run at a time; a second request gets 2002 and logs the network being
        // shown.
        val activeShow = InterstitialContent.current
        if (activeShow == null) {
            if (DeferredQueue.isAppPaused()) {
                present.reportError(2003)
                Log.println(Log.INFO, "CAS", "${adType.name}: AppPaused")
                return
            }
            // With false, the waterfall slot is not released here.
            val ready = takeAgent(false)
            if (ready != null) {
                // 將達標的廣告物件遞交至展示對應頁面內容
                present.tryShow(ready)
                return
            }
            // A null fallback setting counts as enabled. The interstitial is shown with its
            // cooldown check off.
            if (adType == AdType.Rewarded && CAS.settings.interstitialFallback != false) {
                // 激勵廣告沒有內容時改由插頁廣告展示
                val fallbackType = AdType.Interstitial
                if (mgr.isEnabled(fallbackType)) {
                    val back = mgr.getAdUnit(fallbackType)
                    if (back != null) {
                        back.show(weakContext as? Activity, callback, skipCooldown = false)
                        return
                    }
                }
            }
            val lastPage = mgr.lastPageContent
            if (lastPage != null) {
                // 帶入輪播取得之內容繼續展示
                present.tryShow(LastPageAdAgent(lastPage, waterfall))
                return
            }
            // Pending actions run before the final error. TaskRunner.isReady then chooses between
            // code 1001 and code 2.
            InterstitialContent.Companion.PendingActions.runPendingActions()
            if (TaskRunner.isReady()) {
                Log.println(Log.INFO, "CAS", "${adType.name}: NoFill")
                present.reportError(1001)
            } else {
                Log.println(Log.INFO, "CAS", "${adType.name}: NoNet")
                present.reportError(2)
            }
        } else {
            present.reportError(2002)
            Log.println(Log.INFO, "CAS", "${adType.name}: Displayed:" + activeShow.agent?.network)
        }
    }

    /**
     * Calls the events handler, then every show listener, logging each listener's exception.
     */
    fun notifyUnitEvent(unit: AgentBase, event: Int) {
        eventsHandler?.handle()
        // 只向已註冊的實作推播事件
        val listeners = manager?.showListeners
        if (listeners != null) {
            var node = listeners.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onEvent()
                } catch (t: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", t)
                }
                node = next
            }
        }
    }

    @WorkerThread
    open fun disposeController(controller: MediationController) {
        val bidController = controller.biddingGroup
        bidController.contentLoader.cancel()
        val task = bidController.task
        if (task != null) {
            task.auction = null
            bidController.task = null
        }
        for (e in bidController.units) {
            val agent = e.agent
            if (agent != null) {
                agent.disposeSafely()
                agent.setContentListener(null)
                agent.setLoadListener(null)
                e.agent = null
            }
            e.clearBid()
        }
        val back = controller.waterfall
        back.queue.cancel()
        for (m in back.units) {
            if (m is AdAgent) {
                m.disposeSafely()
                m.setContentListener(null)
                m.setLoadListener(null)
            }
        }
        // Moving the index to the end is what updateFloors reads as a finished waterfall.
        back.unitIndex = back.units.size // 設定陣列索引位置到結尾
        controller.retryTask?.cancel()
        controller.retryTask = null
        controller.manager = null
        // From state 4 the reload always happens; otherwise mode 5 (a negative mode counts as 2)
        // skips it.
        if (controller.loadState != 4) {
            val loadingMode = CAS.settings.loadingMode
            if ((if (loadingMode < 0) 2 else loadingMode) == 5) {
                return
            }
        }
        loadAds()
    }

    /**
     * Applies only to interstitials. The interval is in seconds and clamped at 0. With 10 s and a
     * request counter read 4000 ms ago, 4000 < 10000, so it is still cooling down.
     */
    val isInCooldown: Boolean
        get() {
            if (adType == AdType.Interstitial) {
                var cool = CAS.settings.interInterval
                if (cool < 0) cool = 0
                if (cool > 0 && (AdapterRegistry.requestCounter.get() + cool * 1000L > System.currentTimeMillis())) {
                    return true
                }
            }
            return false
        }

    /**
     * Checks in order: manager enabled, the mode-5 block in state 3, cooldown (only when
     * includeLowerType is true), last-page content, ready units, then the interstitial fallback
     * for rewarded ads. The interstitial is checked without its cooldown.
     */
    fun hasAds(includeLowerType: Boolean): Boolean {
        val manager = manager ?: return false
        if (!manager.isEnabled(adType)) return false

        if (loadState == 3) {
            val loadingMode = CAS.settings.loadingMode
            if ((if (loadingMode < 0) 2 else loadingMode) == 5) return false
        }

        if (includeLowerType && isInCooldown) return false

        if (manager.lastPageContent != null) return true
        if (waterfall.findReadyAgent() != null || biddingGroup.findReadyUnit() != null) return true

        if (adType == AdType.Rewarded && CAS.settings.interstitialFallback != false &&
            manager.getAdUnit(AdType.Interstitial)?.hasAds(includeLowerType = false) == true
        ) {
            return true
        }
        return false
    }

    @WorkerThread
    open fun reset() {
        retryTask?.cancel()
        retryTask = null
        retryCount = 0
        notifyLoaded()
    }

    fun loadAds() {
        retryTask?.cancel()
        retryTask = null
        val manager = manager ?: return
        // A disabled manager reports code 1002 once, then stays quiet while the state remains 2.
        if (!manager.isEnabled(adType)) {
            Log.println(Log.WARN, "CAS", getTypeName() + "Request was rejected due to a disabled manager.")
            if (loadState != 2) {
                loadState = 2
                val message = DimensionUtils.errorMessage(1002)
                var node = manager.loadCallbacks.head
                while (node != null) {
                    val next = node.next
                    try {
                        node.value.onAdFailedToLoad(adType, message)
                    } catch (t: Throwable) {
                        Log.e("CAS", "Catched SafeEvent", t)
                    }
                    node = next
                }
            }
            return
        }

        // Without units, test mode fails every call. Otherwise the first call only sets state 4. A
        // second call goes back to 0 so that handleLoadError(3) fires its callbacks, then sets 4
        // again. No retry follows, because both groups are empty.
        if (waterfall.units.isEmpty() && biddingGroup.units.isEmpty()) {
            if (AdapterRegistry.testMode == true) {
                handleLoadError(3)
            } else {
                if (loadState == 4) {
                    loadState = 0
                    handleLoadError(3)
                }
                loadState = 4
            }
            return
        }
        priceFloor = 0.0

        val headerBidding = biddingGroup
        // While a bid flow is running, the floor rises to the top bidder's revenue. Otherwise the
        // auction is reset and a new flow is built, using weakContext or the app context.
        if (headerBidding.task != null || headerBidding.contentLoader.isActive()) {
            // 將當前陣列排名的週轉器首項作為自動更新閾值
            val firstBidder = headerBidding.findTopUnit()
            if (firstBidder != null) {
                raiseFloor(firstBidder.revenue)
            }
        } else {
            headerBidding.resetAuction()
            headerBidding.task = BidFlowRunner(
                headerBidding, weakContext ?: (DeferredQueue.contextService() as AppContextProvider).getContext()
            )
        }
        // Posted in either branch whenever a task exists.
        headerBidding.task?.let { TaskRunner.postWork(it) }
        waterfall.complete(this)
    }

    open fun reloadIfEnabled() {
        // Compares the raw mode, so a negative mode still reloads here.
        if (CAS.settings.loadingMode != 5) {
            loadAds()
        }
    }

    @WorkerThread
    fun updateFloors() {
        val headerBidding = biddingGroup
        if (headerBidding.task == null && !headerBidding.contentLoader.isActive()) {
            if (waterfall.unitIndex >= waterfall.units.size) { // Waterfall finished
                priceFloor = 0.0
                val bidder = headerBidding.findTopUnit()
                val cache = waterfall.findReadyAgent()
                if (bidder != null) {
                    val bidderRevenue = bidder.revenue
                    // With no cached waterfall ad, the loser price is the first waterfall price
                    // below the bid. AdAgents in state 3 are skipped, and other units count only
                    // with a positive price. For example, a bid of 2.0 against 3.0, 1.5 and 1.0
                    // gives 1.5.
                    if (cache == null) {
                        var loser = 0.0
                        for (model in waterfall.units) {
                            if (model is AdAgent) {
                                if (model.state == 3) continue
                                if (model.revenue < bidderRevenue) {
                                    loser = model.revenue
                                    break
                                }
                            } else {
                                val price = model.revenue
                                if (price > 0.0 && price < bidderRevenue) {
                                    loser = price
                                    break
                                }
                            }
                        }
                        headerBidding.sendWinNotice(bidder, loser)
                        return
                    } else if (bidderRevenue > 0.0 && cache.revenue < bidderRevenue) {
                        // The price is the cached revenue plus a tenth of the gap: a bid of 2.0
                        // over a cache of 1.0 gives 1.1.
                        headerBidding.sendWinNotice(bidder, (bidderRevenue - cache.revenue) * 0.1 + cache.revenue)
                        return
                    }
                }
                if (cache != null) {
                    val cacheRevenue = cache.revenue
                    // Bidders get loss notices with code 103 at the cached revenue, and reset then
                    // marks the format loaded.
                    headerBidding.sendLossNotices(null, BidResult(cacheRevenue, 103, cache.network))
                    reset()
                } else {
                    // Reports the highest errorCode among the waterfall's AdAgents, or 3 when none
                    // has a code of at least 0.
                    var lastError = -1
                    for (model in waterfall.units) {
                        if (model is AdAgent) {
                            if (lastError < model.errorCode) {
                                lastError = model.errorCode
                            }
                        }
                    }
                    if (lastError < 0) {
                        handleLoadError(3)
                    } else {
                        handleLoadError(lastError)
                    }
                }
            }
        }
    }

    fun notifyLoaded() {
        // States 1 and 3 already count as loaded, so the callbacks run once per load.
        if (loadState == 1 || loadState == 3) {
            return
        }
        loadState = 1
        val listeners = manager?.loadCallbacks
        if (listeners != null) {
            var node = listeners.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdLoaded(adType)
                } catch (t: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", t)
                }
                node = next
            }
        }
    }

    /**
     * Used as the log prefix in show and loadAds; subclasses may override it.
     */
    open fun getTypeName(): String {
        return adType.name
    }

    companion object {

        @JvmStatic
        fun containsNetwork(network: String, list: ArrayList<BidAgent>): Boolean {
            return list.find {
                it.network == when (network) {
                    "AppLovin" -> "MAX"
                    "Fyber" -> "FairBid"
                    else -> network
                }
            } != null
        }
    }
}
