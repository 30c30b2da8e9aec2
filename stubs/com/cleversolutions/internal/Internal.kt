// Stand-in for the mediation SDK's internals that the first commit's core calls and no file holds
// (not served by any registry): the shared context, the task gates, preferences, config files,
// HTTP calls for bids, the builder that starts AdsManagerImpl, and a banner view host. Each does
// the plain work its callers need; the SDK's config server is not rebuilt (RemoteConfigLoader keeps
// the config the app bundles).
package com.cleversolutions.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdsManager
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.mediation.ContextService
import com.cleversolutions.basement.Job
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.consent.ConsentManager
import com.cleversolutions.internal.content.BannerContent
import com.cleversolutions.internal.mediation.AdsManagerImpl
import com.google.gson.Gson
import java.io.File
import java.io.Reader
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The app's context and its current activity, followed through the activity lifecycle. */
class AppContextProvider(private val application: Application) : ContextService,
    Application.ActivityLifecycleCallbacks {
    private var activity: WeakReference<Activity>? = null
    var paused = false
        private set

    val cachedApplication: Application? get() = application

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun getApplication(): Application = application
    override fun getActivity(): Activity? = activity?.get()
    override fun getContext(): Context = getActivity() ?: application

    /** The current activity, or else the application. */
    fun activityOrApp(): android.content.ContextWrapper = getActivity() ?: application

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
        paused = false
        for (listener in DeferredQueue.activityListeners) listener.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
        for (listener in DeferredQueue.activityListeners) listener.onActivityPaused(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity?.get() == activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}

/** The managers started in this process, and the shared context they run on. */
object ManagerRegistry {
    val managers = HashMap<String, WeakReference<AdsManagerImpl>>()
    var lastManager: AdsManagerImpl? = null
    var provider: AppContextProvider? = null

    fun contextService(): ContextService = provider ?: throw IllegalStateException("CAS is not initialized")
}

object CleverAdsSolutions {
    val sharedContext: AppContextProvider get() = ManagerRegistry.contextService() as AppContextProvider
}

object PluginBuilder {
    val context: ContextService get() = ManagerRegistry.contextService()
}

/** Actions held back while the consent dialog is open, and the listeners of resumed activities. */
object DeferredQueue {
    interface Listener {
        fun onActivityResumed(activity: Activity)
        fun onActivityPaused(activity: Activity)
    }

    val activityListeners = CopyOnWriteArraySet<Listener>()
    val pendingActions = LinkedHashSet<Runnable>()

    val provider: AppContextProvider get() = CleverAdsSolutions.sharedContext

    fun contextService(): ContextService = ManagerRegistry.contextService()

    fun isAppPaused(): Boolean = ManagerRegistry.provider?.paused == true

    fun isBlocked(): Boolean = ConsentManager.dialogShowing

    fun flush() {
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { TaskRunner.postWork(it) }
    }
}

/** Decides whether work may run now, or holds it until it may. */
interface Dispatcher {
    fun isReady(): Boolean
    fun enqueue(action: Runnable)
}

/** A value holder for delegated properties; as a dispatcher it is always ready. */
class DefaultDispatcher<T>(private var value: T) : ReadWriteProperty<Any?, T>, Dispatcher {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun isReady() = true
    override fun enqueue(action: Runnable) = TaskRunner.postWork(action)
}

/** Ready without a connectivity service to ask. */
class DefaultNetworkState(private val pending: Runnable?) : Dispatcher {
    override fun isReady() = true
    override fun enqueue(action: Runnable) = TaskRunner.postWork(action)
}

/** Ready while a network is connected; held work runs once one comes back. */
class ConnectivityNetworkState(
    private val manager: ConnectivityManager,
    private val handler: Handler
) : ConnectivityManager.NetworkCallback(), Dispatcher {
    private val held = LinkedHashSet<Runnable>()
    private var listening = false

    @Suppress("DEPRECATION")
    override fun isReady(): Boolean = manager.activeNetworkInfo?.isConnected == true

    override fun enqueue(action: Runnable) {
        synchronized(held) { held.add(action) }
        if (!listening) {
            listening = true
            manager.registerDefaultNetworkCallback(this, handler)
        }
    }

    override fun onAvailable(network: Network) {
        val actions = synchronized(held) { held.toList().also { held.clear() } }
        actions.forEach { handler.post(it) }
    }
}

/** Times the mediation waits: retries, load timeouts, and the state names it reports. */
object Clock {
    val formatForPrice = DecimalFormat("0.######", DecimalFormatSymbols(Locale.ENGLISH))

    fun defaultRetryDelay(): Long = 10000L

    fun interval(): Long = 10000L

    fun retryInterval(): Long = 10000L

    fun stateName(state: Int): String = when (state) {
        0 -> "Initialized"
        1 -> "Not initialized"
        2 -> "Initializing"
        3 -> "No connection"
        4 -> "Timeout"
        else -> "Failed"
    }
}

/** The SDK's own preferences. */
object PreferencesHelper {
    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences("com.cleversolutions.ads", Context.MODE_PRIVATE)

    /** True when the preferences were written before, so stored values may be read. */
    fun init(edit: SharedPreferences.Editor, context: Context, prefs: SharedPreferences): Boolean {
        if (prefs.contains("pref_package")) return true
        edit.putString("pref_package", context.packageName)
        return false
    }

    fun readBoolean(edit: SharedPreferences.Editor, prefs: SharedPreferences, key: String, value: Boolean): Boolean? =
        if (prefs.contains(key)) prefs.getBoolean(key, value) else null

    fun save(prefs: SharedPreferences, context: Context, enabledPlacements: Int) {
        prefs.edit().putInt("pref_enabled_placements", enabledPlacements).apply()
    }

    /** The manager id as a resource name part: lower case, with other signs as '_'. */
    fun configKey(managerId: String): String = managerId.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9_]"), "_")

    fun isExpired(prefs: SharedPreferences, key: String, hours: Long): Boolean =
        System.currentTimeMillis() - prefs.getLong(key, 0L) > hours * 3600000L
}

/** Reading the mediation config from the cache or the app's raw resources. */
object CasUtils {
    fun cacheFile(context: Context, configKey: String) = File(context.cacheDir, "cas_settings$configKey.json")

    internal fun readConfig(reader: Reader): AdsInternalConfig? = Gson().fromJson(reader, AdsInternalConfig::class.java)

    fun rawResourceId(resources: Resources, packageName: String, configKey: String): Int =
        resources.getIdentifier("cas_settings$configKey", "raw", packageName)

    fun hash(value: String?, salt: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest(((value ?: "") + (salt ?: "")).toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }
}

/** The manager whose full-screen ad is showing. */
class ActiveManagerTracker(val owner: AdsManagerImpl, val callback: AdCallback) {
    var destroyed = false

    companion object {
        var instance: ActiveManagerTracker? = null
        var suspendedUntil = 0L
    }
}

/** An HTTP answer: its code, body and transport error. */
class HttpResult(val code: Int, private val body: String?, val error: Throwable?) {
    fun json(): JSONObject? = try {
        if (body.isNullOrEmpty()) null else JSONObject(body)
    } catch (e: Throwable) {
        null
    }
}

/** Sends a bid or notice request and hands the answer on. */
class DelayedTask(
    private val request: Request.Builder,
    private val callback: BidCallback?,
    private val receiver: Callback?
) : Runnable {
    interface Callback {
        fun onResponse(result: HttpResult)
    }

    override fun run() {
        val result = try {
            OkHttpClient().newCall(request.build()).execute().use { HttpResult(it.code, it.body?.string(), null) }
        } catch (e: Throwable) {
            HttpResult(0, null, e)
        }
        receiver?.onResponse(result)
        if (callback != null) {
            if (result.error == null && result.code in 200..299) callback.onBidLoaded(result.json() ?: JSONObject())
            else callback.onBidFailed(BidError(result.code, result.error?.toString() ?: "Code ${result.code}"))
        }
    }
}

/**
 * Fetches the mediation config for a manager. The SDK's config server can't be had, so a fetch
 * applies the config the manager holds (from the cache or the app's raw resources).
 */
class RemoteConfigLoader(
    context: Context,
    manager: AdsManagerImpl,
    enabledPlacements: Int,
    params: Map<String, String>,
    extras: Map<String, String>
) {
    class CacheEntry(var listener: Runnable?) : Runnable {
        override fun run() {
            listener?.run()
        }
    }

    val manager: AdsManagerImpl? = manager
    var cacheEntry: CacheEntry? = null
    var timeout: Job? = null

    fun fetch(owner: AdsManagerImpl, entry: CacheEntry?) {
        TaskRunner.postWork { owner.updateConfig(null) }
    }

    fun onTimeout() {
        manager?.updateConfig(null)
    }
}

/** Builds and starts a mediation manager. */
class ManagerBuilderImpl {
    var managerId = ""
    var enabledPlacements = 0
    var contextService: ContextService? = null
    var version = ""
    val labels = HashMap<String, String>()
    var testMode = false
    var initListener: InitializationListener? = null
    val requestParams = HashMap<String, String>()
    val requestExtras = HashMap<String, String>()

    fun withAdTypes(vararg types: AdType): ManagerBuilderImpl {
        enabledPlacements = types.fold(0) { flags, type -> flags or type.toFlag() }
        return this
    }

    fun initialize(application: Application?): AdsManager {
        if (application != null && ManagerRegistry.provider?.getApplication() != application) {
            ManagerRegistry.provider = AppContextProvider(application)
        }
        return AdsManagerImpl(this)
    }
}

/** A view that hosts a manager's banner ads of one size. */
internal open class CASBannerInternal(context: Context, val size: AdSize, val manager: AdsManagerImpl?) :
    FrameLayout(context) {
    private var content: BannerContent? = null
    var lastError: AdError? = null
        private set

    fun showContent(content: BannerContent) {
        removeAllViews()
        this.content = content
        content.agent.view?.let { addView(it) }
    }

    fun isShowing(): Boolean = content != null

    fun onLoadError(error: AdError) {
        lastError = error
    }

    fun shouldRetryLoad(): Boolean = true

    fun onRemoved() {
        content?.hideView(this)
        content = null
    }
}

/** The SDK's settings as the adapters see them. */
typealias CasSettings = com.cleversolutions.ads.AdSettings
