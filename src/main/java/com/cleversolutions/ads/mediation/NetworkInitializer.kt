/*
 * Tracks the setup of one ad network's SDK through the `state` field, and has hooks that create
 * ad-format agents. `initialize` is the entry point. It parks `WrapperLoader` callers as weak
 * references while a start is in flight, runs `validateBeforeInit`, and then
 * `startInitialization`, which calls the subclass's `initMain` and arms a 15 s timeout. The
 * subclass reports its result through `onInitialized` or `onInitializeDelayed`. Both go through
 * `applyInitResult`, which sets the final state and calls `loadWrapper` on every listener still
 * reachable; a failure reported there schedules a retry after 30 s. The base versions of
 * `initBanner`, `initInterstitial` and `initRewarded` throw, and `initAppOpenAd` and `initBidding`
 * return null, unless a subclass overrides them.
 */
package com.cleversolutions.ads.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log

import androidx.annotation.WorkerThread

import com.cleversolutions.ads.AdManager
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.bidding.BidAgent
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.PluginBuilder
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.cleversolutions.internal.mediation.StubNetwork

import java.lang.ref.WeakReference
import java.util.ArrayList

import kotlin.NotImplementedError
import kotlin.jvm.internal.Helpers
import kotlin.reflect.KClass
import kotlin.reflect.o_2

import org.json.JSONException

/**
 * `net` is the prefix in every log line and the key looked up in the
 * `AdapterRegistry.networkNames` exclude list.
 */
abstract class NetworkInitializer(val net: String) {

    var appID: String = ""

    internal var errorMessage: String? = null

    /**
     * Holds one of the `STATE_` constants. It changes only in `initialize`, `validateBeforeInit`,
     * `startInitialization`, `skipInitialize`, `onInitializeTimeout`, `applyInitResult` and the
     * retry task posted there.
     */
    internal var state = STATE_IDLE
    internal val adTypeECPM = floatArrayOf(0f, 0f, 0f)

    // List store listeners when processes initialization
    private var listeners: ArrayList<WeakReference<WrapperLoader>>? = null

    companion object {
        private const val STATE_IDLE = 1
        private const val STATE_INITIALIZING = 2
        private const val STATE_INITIALIZED = 0
        private const val STATE_NO_CONNECTION = 3
        private const val STATE_TIME_OUT = 4
        private const val STATE_FAILED = 5
    }

    /**
     * Reads the field by reflection with a null receiver, so it works only for static fields. A
     * null value gives an empty string, and lookup exceptions reach the caller.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getConstValue(className: String, constName: String): String {
        val valueObj = Class.forName(className).getDeclaredField(constName).get(null)
        return if (valueObj == null) "" else valueObj.toString()
    }

    fun getContextService(): ContextService {
        return PluginBuilder.context
    }

    @WorkerThread
    abstract fun getRequiredVersion(): String

    @WorkerThread
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    abstract fun getVersionAndVerify(): String

    @WorkerThread
    abstract fun initMain()

    /**
     * Any throwable from the lookup is swallowed and reported as null, the same as a missing key.
     */
    fun getMetaData(key: String): String? {
        try {
            return AdapterRegistry.labels[key]
        } catch (t: Throwable) {
        }
        return null
    }

    fun getPrivacySettings(): PropertyHolder {
        return Helpers.instance
    }

    /**
     * Chooses a remote setting key by ad type and banner height, checked in order. Height 250 with
     * `outBanner300` gives `banner_rtbMREC`. Height 250 with only `outBanner90` gives
     * `banner_rtbLEAD`. Height 250 with neither flag gives `banner_rtb`, and height 40 gives null.
     */
    fun getRemoteField(adType: Int, size: AdSize?, outBanner300: Boolean, outBanner90: Boolean): String? {
        return when (adType) {
            // Banner
            1 -> {
                val hei = size?.heightOrNull
                when {
                    hei == null -> null
                    outBanner300 && hei > 249 -> "banner_rtbMREC"
                    outBanner90 && hei > 89 -> "banner_rtbLEAD"
                    hei > 49 -> "banner_rtb"
                    else -> null // Not Match for any Banner
                }
            }
            // Interstitial
            2 -> "inter_rtb"
            // Rewarded
            4 -> "reward_rtb"
            else -> null
        }
    }

    fun getSettings(): AdSettings {
        return CAS.settings
    }

    open fun isInitialized() = state == STATE_INITIALIZED

    @WorkerThread
    internal fun initialize(listener: WrapperLoader? = null) {
        // `isInitialized` is open, so a subclass may report readiness that `state` does not show
        // yet. Syncing `state` here sends such a caller to the else branch, which answers at once.
        if (isInitialized()) state = STATE_INITIALIZED
        // While a start is in flight the caller is only queued; it gets `loadWrapper` when the
        // result arrives.
        if (state == STATE_INITIALIZING) {
            addListener(listener)
        } else if (state == STATE_IDLE && validateBeforeInit()) {
            addListener(listener)
            state = STATE_INITIALIZING
            startInitialization()
        } else {
            listener?.loadWrapper(this)
        }
    }

    /**
     * A thrown error becomes its `toString` text. A null or empty result means the check passed.
     */
    internal fun validateBeforeInit(): Boolean {
        val error = try {
            getVerifyError(false)
        } catch (t: Throwable) {
            t.toString()
        }
        if (!error.isNullOrEmpty()) {
            Log.e("CAS", "[$net] Verification failed: $error")
            state = STATE_FAILED
            errorMessage = error
            return false
        }
        return true
    }

    @WorkerThread
    open fun getVerifyError(): String? {
        return ""
    }

    /**
     * The default ignores `forced` and defers to the no-argument version, so a subclass may
     * override either one.
     */
    @WorkerThread
    open fun getVerifyError(forced: Boolean): String? {
        return getVerifyError()
    }

    @WorkerThread
    @Throws(NotFoundIDException::class, JSONException::class)
    open fun initBanner(info: NetworkInfo, size: AdSize): BannerAgent {
        throw NotImplementedError("Format not supported")
    }

    @WorkerThread
    @Throws(NotFoundIDException::class, JSONException::class)
    open fun initInterstitial(info: NetworkInfo): AdAgent {
        throw NotImplementedError("Format not supported")
    }

    @WorkerThread
    @Throws(NotFoundIDException::class, JSONException::class)
    open fun initRewarded(info: NetworkInfo): AdAgent {
        throw NotImplementedError("Format not supported")
    }

    open fun initAppOpenAd(settings: String, manager: AdManager): AppOpenAdAgent? {
        return null
    }

    @WorkerThread
    @Throws(JSONException::class)
    open fun initBidding(adType: Int, info: NetworkInfo, size: AdSize?): BidAgent? {
        return null
    }

    /**
     * True when the lowest bit of the counter is clear: 2 gives true and 3 gives false.
     */
    fun isAvoidAndroid8ANRAllowed(): Boolean {
        return (AdapterRegistry.counter and 1) != 1
    }

    fun isDemoAdMode() = AdapterRegistry.testMode == true

    /**
     * Add network into Exclude List to prevent their initialization.
     */
    @WorkerThread
    fun lockInitializeNetwork(network: String) {
        // The list is created on first use. Names are not de-duplicated, so locking twice stores
        // the name twice, and one `remove` in `unlockInitializeNetwork` drops only the first copy.
        if (AdapterRegistry.networkNames == null) {
            AdapterRegistry.networkNames = arrayListOf(network)
        } else AdapterRegistry.networkNames?.add(network)
    }

    /**
     * Remove network into Exclude List and start his initialization.
     */
    @WorkerThread
    fun unlockInitializeNetwork(network: String) {
        AdapterRegistry.networkNames?.remove(network)
        // Nothing happens for a name missing from `loadAdapters()`. `startInitialization` returns
        // early unless that network is still in the initializing state, so this resumes only a
        // start that was held at the lock check.
        val initializer = AdapterRegistry.loadAdapters()[network] ?: return
        initializer.startInitialization()
    }

    @WorkerThread
    open fun isEarlyInit() = false

    @WorkerThread
    @Throws(JSONException::class)
    open fun prepareSettings(info: NetworkInfo) {
    }

    @WorkerThread
    open fun getAdapterVersion() = ""

    /**
     * Check manual integration of vendor SDK.
     * @return Error string or NULL if any error not detected.
     */
    @WorkerThread
    open fun getIntegrationError(context: Context): String? = null

    @WorkerThread
    open fun getNetworkClass(): KClass<out Any> {
        return StubNetwork::class
    }

    open fun onDebugModeChanged(enabled: Boolean) {
    }

    open fun onInitSecondProcess(context: Context) {
    }

    open fun onMuteAdSoundsChanged(muted: Boolean) {
    }

    fun getUserID(): String? {
        return AdapterRegistry.version
    }

    /**
     * Marks the network ready without calling `initMain`, but only from the idle state.
     */
    fun skipInitialize() {
        if (state == STATE_IDLE) state = STATE_INITIALIZED
    }

    @WorkerThread
    private fun startInitialization() {
        // Check if initialization starts before
        if (state != STATE_INITIALIZING) return
        // Skip while the network is locked
        if (AdapterRegistry.networkNames?.contains(net) == true) return

        try {
            initMain()
            // If initialization still processing
            if (state == STATE_INITIALIZING) {
                TaskRunner.postDelayed(15000L) {
                    if (state == STATE_INITIALIZING) onInitializeTimeout()
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Retry later
            val task = Runnable { startInitialization() }
            // postOrDefer returns true when it queued nothing; the task is then scheduled after
            // 2000 ms. The state stays initializing, so the retry runs its body.
            if (TaskRunner.postOrDefer(task)) {
                TaskRunner.postDelayed(2000L, task)
            }
        } catch (e: Throwable) {
            // Missing SDK classes get a fixed message, while other errors are logged with their
            // stack trace. Listeners are notified and then dropped, so later `initialize` calls in
            // the failed state answer directly.
            state = STATE_FAILED
            val message: String?
            if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                message = "SDK Not Found"
            } else {
                Log.e("CAS", o_2.S0("[$net] Initialization failed:", ": ")
                        .append(e.javaClass.name).toString(), e)
                message = e.message
            }
            errorMessage = message
            notifyListeners()
            listeners = null
        }
    }

    @WorkerThread
    fun addListener(listener: WrapperLoader?) {
        if (listener == null) return
        // Callers that are already queued are skipped by comparing referents with `==`. Cleared
        // references stay in the list; `notifyListeners` skips them.
        val listenerRef = WeakReference(listener)
        val listenersLocal = listeners
        if (listenersLocal == null) {
            listeners = arrayListOf(listenerRef)
            return
        }
        if (listenersLocal.any { it.get() == listener }) return
        listeners?.add(listenerRef)
    }

    fun onInitializeDelayed() {
        onInitializeDelayed(500L)
    }

    /**
     * Reports success after the delay through the same `applyInitResult` path as `onInitialized`.
     */
    fun onInitializeDelayed(delay: Long) {
        TaskRunner.postDelayed(delay) {
            applyInitResult(true, "")
        }
    }

    /**
     * This sets the timeout state but keeps the listener list. A later `applyInitResult` still
     * overwrites the state and notifies those listeners again.
     */
    open fun onInitializeTimeout() {
        state = STATE_TIME_OUT
        errorMessage = "canceled by time out"
        Log.e("CAS", "[$net] Initialization canceled by time out")
        notifyListeners()
    }

    fun onInitialized(success: Boolean, message: String) {
        TaskRunner.postWork {
            applyInitResult(success, message)
        }
    }

    private fun applyInitResult(success: Boolean, message: String) {
        if (success) {
            state = STATE_INITIALIZED
            errorMessage = null
        } else {
            Log.e("CAS", "[$net] Initialization failed: $message")
            state = STATE_NO_CONNECTION
            errorMessage = message
            // The retry runs only if the state is still no-connection after 30000 ms. The state is
            // set to initializing first because `startInitialization` returns early otherwise.
            TaskRunner.postDelayed(30000L) {
                if (state == STATE_NO_CONNECTION) {
                    state = STATE_INITIALIZING
                    startInitialization()
                }
            }
        }
        // Listeners are kept after a failure so the 30 s retry reports to them again; only success
        // clears them.
        notifyListeners()
        if (success) listeners = null
    }

    @WorkerThread
    private fun notifyListeners() {
        listeners?.forEach { ref -> ref.get()?.loadWrapper(this) }
    }

    fun log(message: String) {
    }

    fun warning(message: String) {
        Log.println(Log.WARN, "CAS", o_2.Q0("", net, message))
    }
}
