/*
 * Runs mediation for one banner size and keeps a queue of banner views waiting for an ad. tryLoad
 * enqueues a view and starts loading. reset gives the first matching queued view a loaded agent.
 * handleLoadError hands waiting views last-page content or the error through processQueue. Views
 * are held by weak reference, so collected ones are dropped as the queue is walked.
 */
package com.cleversolutions.internal.mediation

import android.util.Log

import androidx.annotation.WorkerThread

import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdSize2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.AdsInternalConfig
import com.cleversolutions.internal.CASBannerInternal
import com.cleversolutions.internal.content.BannerContent
import com.cleversolutions.lastpagead.LastPageAgent

import java.lang.ref.WeakReference

import kotlin.reflect.o_2

class BannerController(
    type: AdType,
    config: AdsInternalConfig,
    globalFall: IntArray,
    floors: FloatArray,
    adSize: AdSize2?
) : MediationController(type, config, globalFall, floors, adSize) {

    private val bannerSize: AdSize2? = adSize
    /**
     * Views waiting for an ad, oldest first. Weak references keep this controller from holding a
     * view alive.
     */
    private val loadQueue = ArrayList<WeakReference<CASBannerInternal>>()

    override val settings: AdSize2?
        get() = bannerSize

    override fun getTypeName(): String {
        return "Banner$bannerSize"
    }

    /**
     * When another BannerController is disposed, each view still in its queue is re-requested
     * through this controller's tryLoad, and collected views are skipped.
     */
    override fun disposeController(controller: MediationController) {
        super.disposeController(controller)
        if (controller is BannerController) {
            while (true) {
                (controller.loadQueue.removeFirstOrNull() ?: break)
                    .get()?.let { tryLoad(it, null) }
            }
        }
    }

    override fun reset() {
        super.reset()
        // Pops views until one is usable. A view whose size or manager no longer matches is
        // removed with a warning, and a collected one is skipped. The first matching view gets the
        // agent from takeAgent(true) if that agent is a ViewAgent with a view. If more views still
        // wait, loading starts again.
        while (true) {
            val item = loadQueue.removeFirstOrNull() ?: break
            val banner = item.get() ?: continue
            if (banner.size != bannerSize || banner.manager != manager) {
                Log.println(
                    Log.WARN, "CAS", o_2.Q0(
                        getTypeName(), "",
                        "Invalid view removed from queue with size ${banner.size} and manager ${banner.manager?.managerId}"
                    )
                )
                banner.onRemoved()
                continue
            }
            val unit = takeAgent(true)
            if (unit is ViewAgent) {
                if (unit.view != null) {
                    banner.showContent(BannerContent(unit, this))
                    if (loadQueue.isNotEmpty()) {
                        if (loadState != 4)
                            loadState = 0
                        loadAds()
                    }
                    return
                }
                // A ViewAgent with no view is marked failed and given 120000 ms, two minutes,
                // through scheduleNext, and the banner is then requeued below.
                unit.logError("Show failed: view is Null")
                unit.statusMessage = "View is Null"
                unit.scheduleNext(120_000)
                unit.notifyFailed()
            } else {
                Log.println(Log.WARN, "CAS", o_2.Q0(getTypeName(), "", "Loaded invalid banner"))
            }
            // Reached when the agent could not be shown. The view goes back into the queue through
            // tryLoad, which also restarts loading.
            tryLoad(banner, null)
            return
        }

        getTypeName()
        val activeAdapters = AdapterRegistry.adapters
    }

    override fun reloadIfEnabled() {
        // Loads only while views are waiting, so an empty queue starts no request.
        if (loadQueue.isNotEmpty()) loadAds()
    }

    /**
     * After the base handling, waiting views of this size get the manager's last-page content when
     * there is some. Otherwise they are told of the failure with an AdError carrying the same
     * code.
     */
    override fun handleLoadError(code: Int) {
        super.handleLoadError(code)
        val lastPage = manager?.lastPageContent
        if (lastPage != null) {
            processQueue(3, lastPage)
        } else {
            processQueue(0, AdError(code))
        }
    }

    // type: 0 load failed, 1 remove banners of the given size, 2 remove the given banner, 3 show last page content
    @WorkerThread
    fun processQueue(type: Int, param: Any?) {
        // Compacts the queue in place. i counts kept entries, each kept item is copied down to
        // slot i, and the tail from i on is removed back to front. For A, B, C with B removed, A
        // stays at 0, C moves to 1, and slot 2 is removed.
        var i = 0
        for (readIndex in 0 until loadQueue.size) {
            val item = loadQueue[readIndex]
            // Collected views and views of another manager reach continue before being kept, so
            // every type drops them from the queue.
            val banner = item.get() ?: continue
            if (banner.manager != manager) continue
            val remove = when (type) {
                0 -> {
                    if (banner.size == bannerSize) {
                        banner.onLoadError(param as AdError)
                        // A view that will retry stays queued and one that will not is removed. In
                        // types 0 and 3, views of another size are always dropped.
                        !banner.shouldRetryLoad()
                    } else true
                }
                3 -> {
                    if (banner.size == bannerSize) {
                        showLastPage(param as LastPageAdContent, banner)
                        false
                    } else true
                }
                1 -> {
                    if (banner.size == param) {
                        banner.onRemoved()
                        true
                    } else false
                }
                // Type 2 calls no method on the view; it only takes it out of the queue.
                2 -> banner == param
                else -> false
            }
            if (!remove) {
                if (i != readIndex)
                    loadQueue[i] = item
                i++
            }
        }
        if (i < loadQueue.size)
            for (b in loadQueue.lastIndex downTo i)
                loadQueue.removeAt(b)
    }

    @WorkerThread
    private fun showLastPage(item: LastPageAdContent, banner: CASBannerInternal) {
        try {
            // Builds a LastPageAgent from the view's context and the current waterfall. Any
            // failure here is caught, so queue processing goes on.
            val unit = LastPageAgent(banner.context, item, waterfall)
            banner.showContent(BannerContent(unit, this))
        } catch (e: Throwable) {
            o_2.V0(e, o_2.S0("Banner LastPage impression error", ": "), e)
        }
    }

    @WorkerThread
    internal fun tryLoad(banner: CASBannerInternal, showing: BannerContent?) {
        // Taking the view out first means a repeated call moves it to the back of the queue
        // instead of adding a second entry.
        processQueue(2, banner)
        if (banner.size != bannerSize) {
            Log.println(Log.WARN, "CAS", o_2.Q0(getTypeName(), "", "Try load not match ad size"))
            return
        }
        val manager = manager
        if (manager == null || banner.manager != manager) {
            Log.println(Log.WARN, "CAS", o_2.Q0(getTypeName(), "", "Try load not match mediation manager"))
            return
        }

        // The agent of the content being replaced is disposed before the new load. An error there
        // is logged on that agent and does not stop the load.
        try {
            showing?.agent?.disposeSafely()
        } catch (e: Throwable) {
            showing?.agent?.logError("Impression complete: $e")
        }

        // The view is queued even when banners are disabled, and in that case it receives error
        // 1002 and no load starts.
        loadQueue.add(WeakReference(banner))
        if (!manager.isEnabled(AdType.Banner)) {
            banner.onLoadError(AdError(1002))
            return
        }
        banner.context?.let { weakContext = it }
        // A view with nothing on screen gets last-page content at once, but only when the
        // waterfall or bidding group has units.
        if (!banner.isShowing()) {
            if (waterfall.units.isNotEmpty() || biddingGroup.units.isNotEmpty()) {
                manager.lastPageContent?.let { lastPage -> showLastPage(lastPage, banner) }
            }
        }
        if (loadState != 4)
            loadState = 0
        loadAds()
    }

}
