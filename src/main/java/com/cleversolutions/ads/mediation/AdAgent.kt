/*
 * Base class for one network's ad unit within mediation. It tracks the load state, reports load
 * success or failure to a manager and listeners, and forwards show, click, close and revenue
 * events to a content listener. Loading begins in startLoading, which calls the subclass's loadAd.
 * The result comes back through onAdLoaded, which leads to onLoaded, or through postAction.
 * Callbacks that need another thread are wrapped in ActionRunnable and posted through TaskRunner.
 * The loaded flag, state and errorCode are shared by these paths and read by isReady.
 */
package com.cleversolutions.ads.mediation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.cleversolutions.adapters.adcolony.AdColonyRewarded
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.AppContextProvider
import com.cleversolutions.internal.CleverAdsSolutions
import com.cleversolutions.internal.DefaultDispatcher
import com.cleversolutions.internal.content.AgentContent
import com.cleversolutions.internal.mediation.UnitLoadListener
import com.cleversolutions.internal.mediation.AdapterBridge
import com.cleversolutions.internal.mediation.NetworkConfig
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

abstract class AdAgent : AgentBase(NetworkConfig()), WrapperLoader {

    companion object {
        /** Shared context provider of the SDK. */
        @JvmStatic
        val sharedContext: AppContextProvider
            get() = CleverAdsSolutions.sharedContext
    }

    /**
     * Set true only by onLoaded. It is cleared on failure, on disposal, or when startLoading ends
     * in a state other than READY.
     */
    var loaded = false
    private val contentListenerHolder = DefaultDispatcher<AgentContent?>(null)
    internal var contentListener by contentListenerHolder
    private val loadListenerHolder = DefaultDispatcher<UnitLoadListener?>(null)
    internal var loadListener by loadListenerHolder
    /**
     * Last failure code from onLoadFailed. The value -1 means no error, and onLoaded resets it to
     * -1.
     */
    var errorCode = -1
        private set
    /**
     * Defaults to -1.0. onAdShown divides it by 1000 for the impression, and onRevenue compares
     * reported revenue times 1000 against it.
     */
    internal var revenue = -1.0

    /** Binds the agent to its manager and network info. */
    @WorkerThread
    open fun init(manager: AdapterBridge, revenue: Double, networkInfo: NetworkInfo2) {
        super.statusMessage = ""
        this.manager = manager
        super.networkInfo = networkInfo
        // Values at or below -0.1, such as -1, keep the current revenue.
        if (revenue > -0.1) this.revenue = revenue
    }

    /** Checks if ad is loaded and ready to be shown. */
    @AnyThread
    open fun isReady(): Boolean {
        // onLoaded sets both conditions together, and subclasses may add their own checks, as
        // ViewAgent does with its view.
        return loaded && state == AgentBase.READY
    }

    /** Returns true if ad can reusable, false otherwise. Override function for change. */
    open val isCacheable: Boolean
        get() = this !is AdColonyRewarded

    /* Shows the ad to the user. Called on MainThread. */
    @MainThread
    abstract fun showAd()

    final override fun getRevenue(): Double {
        return revenue
    }

    /** Posts the loaded callback to a worker thread. */
    fun onAdLoaded() {
        // The call to onLoaded is moved to a worker thread as ActionRunnable code 0, so adapters
        // may call this from any thread.
        TaskRunner.postWork(ActionRunnable(0))
    }

    /** Called when Full Screen Ad Agent shown to the user. */
    open fun onAdShown() {
        contentListener?.onShown(this)
        // The stored revenue is divided by 1000, so 2.5 is reported as 0.0025, together with the
        // current flags.
        contentListener?.onImpression(this, revenue / 1000, flags)
    }

    /** Notifies the content listener of closing after a short delay. */
    open fun onAdClosed2() {
        val closeAction = ActionRunnable(4)
        TaskRunner.postDelayed(200, closeAction)
    }

    /** Called when user click on Ad Agent. */
    fun onAdClicked() {
        contentListener?.onAgentClicked(this)
    }

    final override fun loadWrapper(wrapper: NetworkInitializer) {
        // Agents load through startLoading and loadAd instead, so this WrapperLoader entry only
        // throws.
        throw NotImplementedError()
    }

    @WorkerThread
    final override fun startLoading() {
        // The base call sets state to LOADING and records startTime, which the load-time log
        // messages measure against.
        super.startLoading()
        loadAd()
        // If loadAd ended synchronously through onLoaded, state is already READY and loaded stays
        // true. Otherwise loaded is cleared until a result arrives.
        if (state != AgentBase.READY) loaded = false
    }

    /**
     * Called as part of startLoading.
     * The result must be reported by onAdLoaded() or postAction().
     */
    @WorkerThread
    protected abstract fun loadAd()

    final override fun onTimeout() {
        // Unlike the base version, this also notifies the manager and the load listener.
        state = AgentBase.TIMEOUT
        log("Load timeout", true)
        manager?.onUnitReady(this)
        loadListener?.onUnitFailed(this)
    }

    override fun getPlacementName(): String? {
        return null
    }

    /** Shown Ad Agent has started */
    @MainThread
    open fun onShowStarted() {
        /* Open Function */
    }

    /** Marks the content as shown. */
    fun setFlagShown() {
        // Sets the bit with value 4 and keeps the other bits. Nothing happens when there is no
        // listener.
        contentListener?.let { it.flags = it.flags or 4 }
    }

    /** Called on the main thread by callOnMainThread. */
    @MainThread
    open fun onDestroy(view: Any?) {
        /* Open Function */
    }

    fun postAction(message: String?, code: Int, time: Float = -1f) {
        val action = DeferredMediationCall(this, message, code, time)
        // A time of exactly 0 posts immediately. Any other value, including the default -1, uses
        // the normal work queue.
        if (time == 0f) TaskRunner.postWorkImmediate(action)
        else TaskRunner.postWork(action)
    }

    @WorkerThread
    fun onLoaded() {
        logInfo("Loaded [${if (startTime > 0) System.currentTimeMillis() - startTime else 0} millis]")
        loaded = true
        statusMessage = ""
        errorCode = -1
        // READY is set before isReady runs, so the check fails only when a subclass adds a
        // condition, such as a ViewAgent with no view. That case becomes failure code 1001.
        state = AgentBase.READY
        if (!isReady()) {
            // A delay of -1 becomes -1000 ms in onLoadFailed, so scheduleNext applies the growing
            // back-off.
            onLoadFailed("Loaded but not cached", 1001, -1f)
            return
        }
        manager?.onUnitReady(this)
        loadListener?.onUnitLoaded(this)
    }

    @WorkerThread
    fun onLoadFailed(error: String?, code: Int, delaySec: Float) {
        log("Failed to load: $error [${if (startTime > 0) System.currentTimeMillis() - startTime else 0} millis]", true)
        loaded = false
        statusMessage = error ?: ""
        errorCode = code

        // Code 2 waits 10000 ms, and codes 6 and 1004 wait 360000 ms. Any other code truncates
        // delaySec: 2.5 gives 2000 ms, 0 makes scheduleNext set READY, and -1 gives -1000, which
        // starts the back-off.
        scheduleNext(when (errorCode) {
            2 -> 10000L
            6,
            1004 -> 6 * 60 * 1000L
            else -> delaySec.toLong() * 1000
        })

        manager?.onUnitReady(this)
        val listener = contentListener
        // Non-view agents are always disposed. View agents are disposed only when no content
        // listener is attached.
        if (this !is ViewAgent || listener == null) {
            disposeSafely()
            if (listener != null) {
                // With a content listener, the failure is reported as a show failure and the load
                // listener is skipped.
                listener.onShowFailed(this, error ?: "Failed load")
                return
            }
        }
        loadListener?.onUnitFailed(this)
    }

    fun onRevenue(revenue: Double, precision: Int) {
        // Stored revenue is on a thousand-times scale. For example, if stored is 2.0 and reported
        // is 0.001, then 1.0 < 2.0 and the manager is told.
        if (revenue * 1000 < this.revenue) logError("Revenue is changed")
        // Clears the bit with value 2 before the impression is reported with the given precision.
        contentListener?.let { it.flags = it.flags and 2.inv() }
        contentListener?.onImpression(this, revenue, precision)
    }

    open fun onShowFailed(error: String) {
        val fail = ActionRunnable(12, error)
        TaskRunner.postWork(fail)
    }

    fun postShowStarted() {
        val showStart = ActionRunnable(11)
        TaskRunner.postMain(showStart)
    }

    @WorkerThread
    fun disposeSafely() {
        try {
            // Exceptions from a subclass's dispose are caught and logged so that failure handling
            // can continue.
            dispose()
        } catch (ex: Throwable) {
            logError("Dispose error: $ex")
        }
    }

    @WorkerThread
    protected open fun dispose() {
        loaded = false
        log("Disposed", true)
    }

    fun setContentListener(listener: AgentContent?) {
        contentListener = listener
    }

    fun setLoadListener(listener: UnitLoadListener?) {
        loadListener = listener
    }

    /** Tells the load listener that this agent failed outside a load callback. */
    @WorkerThread
    fun notifyFailed() {
        loadListener?.onUnitFailed(this)
    }

    val context: Context
        get() = manager?.getContext() ?: sharedContext.getContext()

    val activity: Activity
        get() = (manager?.getContext() as? Activity) ?: run {
            sharedContext.getActivity() ?: throw ActivityNotFoundException()
        }

    fun logError(message: String) {
        // Messages go to the manager as unit-failed notifications. They are dropped when manager
        // is null.
        manager?.onUnitFailed(message, this)
    }

    fun logInfo(message: String) {
        log(message, false)
    }

    fun log(message: String, force: Boolean) {
        manager?.onUnitNotify(message, this)
    }

    @AnyThread
    fun callOnMainThread(view: Any?) {
        try {
            if (view == null) return
            val onDestroy = ActionRunnable(AgentBase.ON_DESTROY_CODE, view)
            if (TaskRunner.mainHandler.looper == Looper.myLooper()) {
                // Already on the main looper, so onDestroy runs directly. Posting and waiting here
                // would block the main thread on itself.
                onDestroy.call()
            } else {
                val futureTask = FutureTask(onDestroy)
                TaskRunner.mainHandler.post(futureTask)
                // Blocks the caller for up to 15 seconds while onDestroy runs on the main thread.
                // A timeout or exception is caught below and passed to logError.
                futureTask.get(15, TimeUnit.SECONDS)
            }
        } catch (ex: Throwable) {
            logError(ex.toString())
        }
    }

    /**
     * Carries an action code and an optional value so callbacks can be posted to another thread.
     * run handles codes 12, 0, 11, 13 and 4, while call handles only ON_DESTROY_CODE, for use with
     * FutureTask.
     */
    inner class ActionRunnable(private val action: Int, private val value: Any? = null) :
            Runnable, Callable<Boolean> {

        override fun call(): Boolean {
            when (action) {
                AgentBase.ON_DESTROY_CODE -> {
                    if (value != null) {
                        onDestroy(value)
                        return true
                    }
                }
            }
            // Any other code returns false, as does ON_DESTROY_CODE with a null value.
            return false
        }

        override fun run() {
            try {
                when (action) {
                    12 -> {
                        contentListener?.onShowFailed(this@AdAgent, value as String)
                                ?: logError("Show failed skipped because Content Listener is Null")
                    }
                    0 -> {
                        onLoaded()
                    }
                    11 -> {
                        try {
                            onShowStarted()
                        } catch (e: Throwable) {
                            // An exception from onShowStarted is passed to postAction with code 0
                            // and a time of 360.
                            postAction(e.toString(), 0, 360f)
                        }
                    }
                    13 -> {
                        try {
                            showAd()
                        } catch (e: Throwable) {
                            // An exception while showing becomes a show failure, posted back to a
                            // worker thread.
                            onShowFailed(e.toString())
                        }
                    }
                    4 -> contentListener?.onAgentClosed(this@AdAgent)
                }
            } catch (e: Throwable) {
                // Catches anything a callback throws so that no exception escapes the posted task.
                logError("Action $action exception: $e")
            }
        }
    }
}
