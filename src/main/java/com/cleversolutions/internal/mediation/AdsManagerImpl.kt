/*
 * Manages one ad mediation session: it collects settings from a builder, prefs and a remote,
 * cached or bundled config, then builds and rebuilds the interstitial, rewarded and banner
 * controllers from that config. Nearly all work runs as ManagerTask objects posted to TaskRunner,
 * and a numeric code picks the action in run. Construction posts task 1, whose initFromBuilder
 * settles test mode and the starting config and then either calls updateConfig or starts a
 * RemoteConfigLoader. updateConfig merges the config and calls initializeSdk, which pushes
 * settings to prefs and adapters, swaps in new controllers and posts the listener notification to
 * the main thread. Privacy flags, test mode and adapter settings live in shared singletons, so
 * every manager reads and writes the same values.
 */
package com.cleversolutions.internal.mediation

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdsManager
import com.cleversolutions.ads.InitializationData
import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.basement.NodeSet
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.ActiveManagerTracker
import com.cleversolutions.internal.AdsInternalConfig
import com.cleversolutions.internal.AppContextProvider
import com.cleversolutions.internal.CASBannerInternal
import com.cleversolutions.internal.CasUtils
import com.cleversolutions.internal.ConnectivityNetworkState
import com.cleversolutions.internal.DefaultNetworkState
import com.cleversolutions.internal.ManagerBuilderImpl
import com.cleversolutions.internal.ManagerRegistry
import com.cleversolutions.internal.PreferencesHelper
import com.cleversolutions.internal.RemoteConfigLoader
import com.cleversolutions.internal.bidding.DeviceInfo
import com.cleversolutions.internal.consent.ConsentManager
import com.cleversolutions.internal.content.BannerContent
import com.google.android.play.core.appupdate.q_2
import com.google.gson.Gson
import com.dalnolor.haby.words.android.domain.DisplayCallback
import com.dalnolor.haby.words.android.presentation.MainActivity
import kotlin.jvm.internal.Helpers
import kotlin.reflect.o_2
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class AdsManagerImpl(builder: ManagerBuilderImpl) : AdsManager {

    /**
     * Key under which the manager is registered in ManagerRegistry.managers; it also derives the
     * config cache key and the bundled resource name.
     */
    override val managerId: String = builder.managerId

    /**
     * Placement bitmask: 1 is banner, 2 is interstitial and 4 is rewarded, matching the branches
     * of task 7 and the checks in initializeSdk.
     */
    var enabledPlacements: Int = builder.enabledPlacements
    /**
     * Replaced wholesale by updateConfig and initFromBuilder; controllers keep the instance they
     * were built with until initializeSdk rebuilds them.
     */
    var config: AdsInternalConfig = AdsInternalConfig()
    /**
     * Set only at the end of initializeSdk; task 11 reads it to decide whether a new banner
     * controller gets the config's Banner list or an empty one.
     */
    var initialized: Boolean = false

    val initListeners = NodeSet<InitializationListener>()
    val loadCallbacks = NodeSet<AdLoadCallback>()
    val showListeners = NodeSet<AdEventListener>()

    /**
     * Assigned in the init block with empty arrays and replaced in initializeSdk once a config is
     * known.
     */
    var interstitialUnit: MediationController
    var rewardedUnit: MediationController
    /**
     * Keyed by the banner view's size; insertion order is kept, so initializeSdk rebuilds the
     * controllers in the order they were first requested.
     */
    var bannerUnits: LinkedHashMap<AdSize?, BannerController> = LinkedHashMap()
    var lastPageContent: LastPageAdContent? = null

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        // Work is handed to task code 4, so the show call itself runs on the work thread.
        TaskRunner.postWorkImmediate(ManagerTask(4, activity, callback))
    }

    /**
     * All bits of the flag must be set: with placements 5 (binary 101) and a flag of 2, 5 and 2 is
     * 0, so the result is false.
     */
    override fun isEnabled(type: AdType): Boolean {
        val flag = type.toFlag()
        return (enabledPlacements and flag) == flag
    }

    override fun showRewardedAd(activity: MainActivity, callback: DisplayCallback?) {
        // Task code 5 casts both values with as?, so a value of another type reaches show as null
        // rather than throwing.
        TaskRunner.postWorkImmediate(ManagerTask(5, activity, callback))
    }

    override fun isInterstitialReady(): Boolean {
        // Asks the current interstitial controller, so before initializeSdk this is the
        // placeholder built in the init block.
        return interstitialUnit.hasAds(true)
    }

    fun getAdUnit(type: AdType): MediationController? {
        return when {
            type === AdType.Interstitial -> interstitialUnit
            type === AdType.Rewarded -> rewardedUnit
            // Banner is looked up under the null key; task 11 stores controllers under the view's
            // size.
            type === AdType.Banner -> bannerUnits[null]
            else -> null
        }
    }

    @WorkerThread
    fun updateConfig(newConfig: AdsInternalConfig?) {
        // A null config leaves the current one in place but still reapplies privacy and reruns
        // initializeSdk.
        if (newConfig != null) {
            // In test mode only the general settings are taken from the new config
            if (AdapterRegistry.testMode == true) {
                config.privacy = newConfig.privacy
                config.consentFlow = newConfig.consentFlow
                config.inter_delay = newConfig.inter_delay
                config.banner_refresh = newConfig.banner_refresh
                config.appName = newConfig.appName
                config.Location = newConfig.Location
                config.privacyPref = newConfig.privacyPref
                config.userCountry = newConfig.userCountry
                config.userIP = newConfig.userIP
                config.sdkVersion = newConfig.sdkVersion
            } else {
                // Outside test mode the whole object is replaced, including placement lists and
                // eCPM arrays.
                config = newConfig
            }
        }

        // A null privacy value leaves Helpers.consentMode unchanged.
        val privacy = config.privacy
        if (privacy != null) {
            Helpers.consentMode = privacy
        }

        // Privacy flags from the config apply only when not set before:
        // consentState holds the COPPA status, ccpaStatus the CCPA one, gdprStatus the GDPR one
        val privacyPref = config.privacyPref
        // Bit 1 means the config carries a COPPA value and bit 2 holds it: privacyPref 3 sets
        // consentState to 1, privacyPref 1 sets it to 2; a nonzero consentState is never
        // overwritten.
        if (Helpers.consentState == 0 && (privacyPref and 1) == 1) {
            Helpers.consentState = if ((privacyPref and 2) == 2) 1 else 2
        }
        // Same scheme with bits 4 and 8: privacyPref 12 sets ccpaStatus to 1, privacyPref 4 sets
        // it to 2.
        if (Helpers.ccpaStatus == 0 && (privacyPref and 4) == 4) {
            Helpers.ccpaStatus = if ((privacyPref and 8) == 8) 1 else 2
        }

        // Consent is wanted only when the config asks for the flow, consentState is not 1 and no
        // GDPR status has been recorded yet.
        val needShowConsent = config.consentFlow == 1
                && Helpers.consentState != 1
                && Helpers.gdprStatus == 0
        // The flag is set before need is checked, so only the first call through here can open the
        // dialog; a later call that would need consent does not show it.
        if (!ConsentManager.consentRequested) {
            ConsentManager.consentRequested = true
            if (needShowConsent) {
                ConsentManager.dialogShowing = true
                ConsentManager.showConsentDialog()
            }
        }

        // Runs on every call, so each config update rebuilds all controllers.
        initializeSdk()
    }

    @WorkerThread
    fun initializeSdk() {
        // Task 19 simply calls initializeSdk again; when ensureWorkThread returns false this call
        // does nothing. With flags 6 bit 2 is set, so the task's firstArg is null.
        if (!TaskRunner.ensureWorkThread(ManagerTask(19, null, 6))) return

        val application = (ManagerRegistry.contextService() as AppContextProvider).getApplication()
        val cas = CAS.a
        val cfg = config

        // Sync settings with SharedPreferences
        try {
            val prefs = PreferencesHelper.get(application)
            val edit = prefs.edit()
            val canRead = PreferencesHelper.init(edit, application, prefs)
            // A config value of -1 or lower defers to the local setting; 0 or more wins, for
            // example 30 gives 30 and 0 gives 0.
            if (cfg.banner_refresh > -1) {
                // Use settings from remote config
                cas.bannerRefresh = if (cfg.banner_refresh > 0) cfg.banner_refresh else 0
            } else {
                // A non-negative local refresh is stored; a negative one is replaced by the saved
                // value when prefs are readable.
                val casValue = cas.bannerRefresh

                // A local value of 0 or more is saved for later runs; -1 means unset and is filled
                // from prefs when readable, where a missing or zero pref becomes 0.
                if (casValue > -1) {
                    edit.putInt("pref_banner_refresh", casValue)
                } else if (canRead) {
                    // Use settings from prefs
                    val prefRefresh = prefs.getInt("pref_banner_refresh", -1)
                    cas.bannerRefresh = if (prefRefresh > 0) prefRefresh else 0
                }
            }
            // Same precedence as banner refresh, but the pref is copied as stored, so a missing
            // pref leaves -1.
            if (cfg.inter_delay > -1) {
                // Use settings from remote config
                cas.interInterval = if (cfg.inter_delay > 0) cfg.inter_delay else 0
            } else {
                val interDelay = cas.interInterval
                if (interDelay > -1) {
                    // Update prefs
                    edit.putInt("pref_inter_interval", interDelay)
                } else if (canRead) {
                    // Use settings from prefs
                    cas.interInterval = prefs.getInt("pref_inter_interval", -1)
                }
            }
            // loadingMode has no remote source: a set local value is saved, an unset one is read
            // back from prefs.
            if (cas.loadingMode > -1) {
                edit.putInt("pref_load_mode", cas.loadingMode)
            } else if (canRead) {
                // Use settings from prefs
                cas.loadingMode = prefs.getInt("pref_load_mode", -1)
            }
            // The stored flag is applied only when readBoolean returns a value and prefs were
            // readable.
            val readBoolean =
                PreferencesHelper.readBoolean(edit, prefs, "pref_collect_analytics", cas.collectAnalytics)
            if (readBoolean != null && canRead)
                cas.collectAnalytics = readBoolean
            val readBoolean2 =
                PreferencesHelper.readBoolean(edit, prefs, "pref_allow_inter_for_rew", cas.allowInterForRew)
            if (readBoolean2 != null && canRead)
                cas.allowInterForRew = readBoolean2

            // apply writes asynchronously; every put above is committed here together.
            edit.apply()
        } catch (t: Throwable) {
            o_2.V0(t, o_2.S0("Edit CAS Prefs failed", ": "), t)
        }

        // Apply default analytics settings
        if (o_2.c == 4) {
            o_2.c = config.collectAnalytics
            if (AdapterRegistry.testMode == true)
                o_2.c = o_2.c or 8
        }

        // Only positive levels replace the registry counter; 0 or negative keep the current one.
        if (cfg.cancelNetLvl > 0)
            AdapterRegistry.counter = cfg.cancelNetLvl
        // Commission is a percentage: 30 gives a ratio of 0.7; values outside 0..100 leave
        // defaultRatio as it was.
        if (cfg.revenueCommission in 0..100) {
            AdapterRegistry.defaultRatio = 1f - cfg.revenueCommission / 100f
        }
        cfg.actual = true
        // A provider's index is also its position in bEcpm, iEcpm and rEcpm, so the eCPM arrays
        // must line up with providers.
        cfg.providers.forEachIndexed { index, network ->
            if (network == null) {
                Log.w("CAS", "Create are empty info")
                return@forEachIndexed
            }
            AdapterRegistry.adapterFor(network.id)?.let { adapter ->
                if (adapter.appID.isEmpty()) {
                    // Both MAX and AppLovin take applovin_app_id; an adapter whose appID is
                    // already set keeps it.
                    val id = when (adapter.net) {
                        "MAX" -> cfg.applovin_app_id
                        "AdMob" -> cfg.admob_app_id
                        "IronSource" -> cfg.ironsource_app_id
                        "AppLovin" -> cfg.applovin_app_id
                        else -> null
                    }
                    if (id != null) adapter.appID = id
                }
                // Format slots: 0 banner, 1 interstitial, 2 rewarded. The higher value wins: an
                // adapter at 0.5 with a config of 0.3 stays at 0.5.
                for (format in 0..2) {
                    val adConfigs = when (format) {
                        0 -> cfg.bEcpm
                        1 -> cfg.iEcpm
                        2 -> cfg.rEcpm
                        else -> continue
                    }
                    // Arrays shorter than the provider list leave the remaining adapters' slots
                    // untouched.
                    if (index < adConfigs.size) {
                        adapter.adTypeECPM[format] =
                            Math.max(adConfigs[index], adapter.adTypeECPM[format])
                    }
                }
                // A failing adapter is ignored so the loop still prepares the rest.
                try {
                    // Preparing Adapter settings from remote config
                    adapter.prepareSettings(network)
                } catch (ignored: Throwable) {
                }
            }
        }

        // Start early initialization of adapters
        for ((_, adapter) in AdapterRegistry.loadAdapters()) {
            // Runs after every adapter got its appID and settings, so early initialization sees
            // the merged config.
            if (adapter.isEarlyInit()) {
                adapter.initialize()
            }
        }

        // Receives config, not cfg; the two are the same object unless config was replaced during
        // this call.
        DeviceInfo.initialize(application, config, managerId)

        // Log settings result
        if (AdapterRegistry.testMode == true)
            Log.e(
                "CAS", "Initialization complete in TEST AD MODE" +
                        " by CAS version: " + "3.0.1" +
                        " for enabled placements: " +
                        Integer.toString(enabledPlacements, 2) +
                        "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\nMake sure you replace these test ad mode to FALSE before publishing your app.\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        else
            Log.d(
                "CAS", "Initialization complete" +
                        " with id: " + managerId +
                        " by CAS version: " + "3.0.1" +
                        " for enabled placements: " + Integer.toString(enabledPlacements, 2)
            )
        // Set before the controllers are swapped, so a task 11 after this point builds banners
        // from config.Banner.
        initialized = true

        // A fresh map replaces the old one; each new controller takes over the old one of the same
        // size through disposeController.
        val newBannerUnits = LinkedHashMap<AdSize?, BannerController>()
        for ((mapSize, bannerUnit) in bannerUnits) {
            val bUnit = BannerController(
                AdType.Banner, cfg, cfg.Banner, cfg.bEcpm, mapSize
            )
            bUnit.manager = this
            bUnit.disposeController(bannerUnit)
            newBannerUnits[mapSize] = bUnit
        }
        bannerUnits = newBannerUnits

        // Interstitial and rewarded controllers are rebuilt from the current config on every call.
        val iUnit = MediationController(
            AdType.Interstitial, cfg, cfg.Interstitial, cfg.iEcpm, null
        )
        iUnit.manager = this
        // The old controller is handed over only while the placement is enabled; otherwise it is
        // simply dropped.
        if ((enabledPlacements and 2) == 2)
            iUnit.disposeController(interstitialUnit)
        interstitialUnit = iUnit

        val rUnit = MediationController(
            AdType.Rewarded, cfg, cfg.Rewarded, cfg.rEcpm, null
        )
        rUnit.manager = this
        if ((enabledPlacements and 4) == 4)
            rUnit.disposeController(rewardedUnit)
        rewardedUnit = rUnit
        // Listeners are notified on the main thread through task 15, which clears the list
        // afterwards; with no listeners nothing is posted.
        if (initListeners.head != null)
            TaskRunner.postMain(ManagerTask(15, null, 6))
    }

    /**
     * Records which banner sizes were used, as a bitmask that grows in prefs.
     */
    private fun saveBannerSize(view: CASBannerInternal) {
        val ctx = view.context
        val prefs = PreferencesHelper.get(ctx)
        val ctx2 = view.context
        val size = view.size
        try {
            val base = size.base()
            // Mode 2 sets 0x08; mode 3 sets 0x20 when there is a base size and 0x30 when there is
            // none.
            var newSize: Int = when (size.mode) {
                0x2 -> 0x8
                0x3 -> if (base != null) 0x20 else 0x30
                else -> 0
            }
            // Base size adds the low bits: mode 3 with LEADERBOARD gives 0x20 or 0x02 = 0x22.
            newSize = when (base) {
                AdSize.BANNER -> newSize or 0x1
                AdSize.LEADERBOARD -> newSize or 0x2
                AdSize.MEDIUM_RECTANGLE -> newSize or 0x4
                else -> newSize
            }
            val edit = prefs.edit()
            if (PreferencesHelper.init(edit, ctx2, prefs)) {
                val uses = prefs.getInt("using_banner_size", 0)
                // The stored mask only grows and is written only when a bit changes: stored 0x09
                // plus 0x22 writes 0x2B, while stored 0x2B plus 0x22 writes nothing.
                if (uses != uses or newSize) {
                    edit.putInt("using_banner_size", uses or newSize)
                    edit.apply()
                }
            } else {
                // When prefs cannot be read, the stored mask is overwritten with the new size bits
                // alone.
                edit.putInt("using_banner_size", 0 or newSize)
                edit.apply()
            }
        } catch (t: Throwable) {
            o_2.V0(t, o_2.S0("Save banner size", ": "), t)
        }
    }

    /**
     * A deferred manager action whose code chooses the branch in run; firstArg and secondArg carry
     * the inputs that branch casts.
     */
    inner class ManagerTask : Runnable {

        /**
         * Chosen when the third argument is not typed as Int, for example an AdCallback.
         */
        constructor(code: Int, first: Any?, second: Any?) {
            this.code = code
            firstArg = first
            secondArg = second
        }

        /**
         * Chosen for an Int third argument. Bit 2 of flags drops arg: flags 4 keeps the builder
         * for task 1, flags 6 yields a null firstArg.
         */
        constructor(code: Int, arg: Any?, flags: Int) {
            this.code = code
            firstArg = if ((flags and 2) != 0) null else arg
            secondArg = null
        }

        val code: Int
        val firstArg: Any?
        val secondArg: Any?

        override fun run() {
            // Codes without a branch, such as 6, do nothing.
            when (code) {
                1 -> { // Init
                    initFromBuilder(firstArg as ManagerBuilderImpl)
                }

                // The load state is reset to 0 before loading unless it is 4, which is kept.
                2 -> { // Load interstitial
                    interstitialUnit.apply {
                        if (loadState != 4) loadState = 0
                    }.loadAds()
                }

                3 -> { // Load rewarded
                    rewardedUnit.apply {
                        if (loadState != 4) loadState = 0
                    }.loadAds()
                }

                // The third argument is true for interstitial and false for rewarded.
                4 -> { // Show Interstitial
                    interstitialUnit.show(firstArg as? Activity, secondArg as? AdCallback, true)
                }

                5 -> { // Show Reward
                    rewardedUnit.show(firstArg as? Activity, secondArg as? AdCallback, false)
                }

                // secondArg true enables the placement, saves the mask when the application is
                // cached and reloads the matching controllers.
                7 -> { // SetEnable
                    val flag = (firstArg as AdType).toFlag()
                    if (secondArg as Boolean) {
                        enabledPlacements = enabledPlacements or flag
                        val app = (ManagerRegistry.contextService() as AppContextProvider).cachedApplication
                        if (app != null) {
                            PreferencesHelper.save(PreferencesHelper.get(app), app, enabledPlacements)
                        }
                        when (flag) {
                            1 -> {
                                for ((_, bannerUnit) in bannerUnits) {
                                    bannerUnit.reloadIfEnabled()
                                }
                            }
                            2 -> interstitialUnit.reloadIfEnabled()
                            4 -> rewardedUnit.reloadIfEnabled()
                        }
                    } else {
                        // Disabling only clears the bit: placements 3 minus interstitial (2) gives
                        // 1; nothing is saved or reloaded.
                        enabledPlacements = enabledPlacements and flag.inv()
                    }
                }

                // Looks up the controller by the first size and hands the second to its queue; a
                // missing controller makes this a no-op.
                8 -> {
                    bannerUnits[firstArg as AdSize]?.processQueue(
                        1,
                        secondArg as AdSize
                    )
                }

                // One controller serves every view of the same size; the first view of a new size
                // creates it.
                11 -> { // Load banner into the view
                    val view = firstArg as CASBannerInternal
                    val agent = secondArg as? BannerContent
                    val unit = bannerUnits[view.size]
                    if (unit != null) {
                        unit.tryLoad(view, agent)
                    } else {
                        // Before initialization the controller gets an empty placement list;
                        // initializeSdk later rebuilds it with the real config.
                        val bannerUnit = if (initialized) {
                            BannerController(
                                AdType.Banner, config, config.Banner, config.bEcpm, view.size
                            )
                        } else {
                            BannerController(
                                AdType.Banner, config, ints, config.bEcpm, view.size
                            )
                        }
                        bannerUnit.manager = this@AdsManagerImpl
                        saveBannerSize(view)
                        bannerUnits[view.size] = bannerUnit
                        bannerUnit.tryLoad(view, agent)
                    }
                }

                // Calls every registered listener once and then empties the list, so each listener
                // hears of initialization only once.
                15 -> { // Initialization listener
                    val data = InitializationData(this@AdsManagerImpl)
                    var node = initListeners.head
                    // next is read before the callback runs, and an exception from one listener is
                    // logged without stopping the others.
                    while (node != null) {
                        val next = node.next
                        try {
                            node.value.onCASInitialized(data)
                        } catch (t: Throwable) {
                            Log.e("CAS", "Catched SafeEvent", t)
                        }
                        node = next
                    }
                    initListeners.head = null
                }

                // Replaces the shared tracker with one owned by this manager.
                16 -> { // Current active
                    ActiveManagerTracker(
                        this@AdsManagerImpl, firstArg as AdCallback
                    ).also { ActiveManagerTracker.instance = it }
                }

                // Clears the tracker only when this manager owns it, so another manager's tracker
                // stays.
                17 -> { // Destroy active
                    if (ActiveManagerTracker.instance?.owner == this@AdsManagerImpl) {
                        ActiveManagerTracker.instance = null
                    }
                }

                // With no tracker, return leaves run at once.
                18 -> { // Active destroyed
                    (ActiveManagerTracker.instance ?: return).destroyed = true
                }

                // Target of the repost in initializeSdk when it was called off the work thread.
                19 -> {
                    initializeSdk()
                }

                // Same walk as code 15, but the list is kept, so these listeners can be called
                // again.
                20 -> { // Initial Listeners
                    val data = InitializationData(this@AdsManagerImpl)
                    var node = initListeners.head
                    while (node != null) {
                        val next = node.next
                        try {
                            node.value.onCASInitialized(data)
                        } catch (t: Throwable) {
                            Log.e("CAS", "Catched SafeEvent", t)
                        }
                        node = next
                    }
                }
            }
        }

        /**
         * Runs once from task 1: sets up network state, restores saved counters and privacy, picks
         * a starting config and decides test mode.
         */
        private fun initFromBuilder(builder: ManagerBuilderImpl) {
            // The builder's context service takes priority over the registry's.
            val provider = builder.contextService ?: ManagerRegistry.contextService()
            val context = (provider as AppContextProvider).getApplication()
            val taskHandler = TaskRunner.workHandler

            // Create network state manager
            TaskRunner.dispatcher =
                try {
                    // A missing or wrongly typed connectivity service falls back to
                    // DefaultNetworkState after logging.
                    val connectionObject = context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    )
                    ConnectivityNetworkState(
                        connectionObject as ConnectivityManager, taskHandler
                    )
                } catch (error: Throwable) {
                    Log.e(
                        "CAS", "NetworkStateManager" + ": " +
                                error.javaClass.name, error
                    )
                    DefaultNetworkState(null)
                }

            // Init fields
            if (builder.version.isNotEmpty())
                // Empty version or labels leave the registry values untouched; labels are added,
                // never removed.
                AdapterRegistry.version = builder.version
            if (builder.labels.isNotEmpty()) {
                for ((key, value) in builder.labels) {
                    (AdapterRegistry.labels as ConcurrentHashMap<String, String>)[key] = value
                }
            }

            val prefs = PreferencesHelper.get(context)
            // Saved values win; the current registry value is used only when the pref is missing.
            AdapterRegistry.impressionDepth = prefs.getInt(
                "prefs_impression_depth",
                AdapterRegistry.impressionDepth
            )
            AdapterRegistry.lastTime = prefs.getLong(
                "prefs_impression_revenue",
                AdapterRegistry.lastTime
            )

            // Adapters are loaded before privacy and config handling, which configure them later.
            AdapterRegistry.loadAdapters()

            // Sync privacy statuses with SharedPreferences
            try {
                val consentPrefs = PreferencesHelper.get(context)
                val edit = consentPrefs.edit()
                // For GDPR and CCPA, -1 means unset: an unset status is read from prefs with 0 as
                // default, a set one is saved.
                if (Helpers.gdprStatus == -1) {
                    Helpers.gdprStatus = consentPrefs.getInt("privacy_gdpr", 0)
                } else {
                    edit.putInt("privacy_gdpr", Helpers.gdprStatus)
                }
                if (Helpers.ccpaStatus == -1) {
                    Helpers.ccpaStatus = consentPrefs.getInt("privacy_ccpa", 0)
                } else {
                    edit.putInt("privacy_ccpa", Helpers.ccpaStatus)
                }
                // For COPPA, 0 is the unset value, not -1.
                if (Helpers.consentState == 0) {
                    Helpers.consentState = consentPrefs.getInt("privacy_coppa", 0)
                } else {
                    edit.putInt("privacy_coppa", Helpers.consentState)
                }
                edit.apply()
            } catch (t: Throwable) {
                o_2.V0(t, o_2.S0("Edit CAS Prefs failed", ": "), t)
            }

            // The same key names the cache file, the freshness pref and the bundled raw resource.
            val configKey = PreferencesHelper.configKey(managerId)
            var remoteCfg: AdsInternalConfig? = null
            // Read the cached config
            try {
                // The cached config counts as current only when isExpired, given 10L, returns
                // false; the freshness key uses the key's length, not the key itself.
                val file = CasUtils.cacheFile(context, configKey)
                if (file.exists()) {
                    file.inputStream().reader().use { reader ->
                        remoteCfg = CasUtils.readConfig(reader)
                        remoteCfg?.apply {
                            // A config read here with actual true is applied directly, skipping
                            // the remote request.
                            actual = !PreferencesHelper.isExpired(
                                PreferencesHelper.get(context),
                                "adsremotelasttime" + configKey.length, 10L
                            )
                        }
                    }
                }
            } catch (error: Throwable) {
                o_2.V0(error, o_2.S0("Read data from cache", ": "), error)
                remoteCfg = null
            }

            // Fall back to the config bundled in raw resources
            if (remoteCfg == null) try {
                // Used only when no cached config was read; a null Resources object leaves
                // remoteCfg null without a log.
                val resources: Resources? = context.resources
                if (resources != null) {
                    val packageName = context.packageName
                    val resourceId =
                        CasUtils.rawResourceId(resources, packageName, configKey)
                    // A missing resource and an unparsable one both end in NotFoundException, so
                    // both give the same warning.
                    if (resourceId != 0) {
                        val inputStream = resources.openRawResource(resourceId)
                        inputStream.reader().use { reader ->
                            remoteCfg = CasUtils.readConfig(reader)
                        }
                        if (remoteCfg == null) {
                            throw Resources.NotFoundException()
                        }
                        q_2.G(remoteCfg!!)
                    } else throw Resources.NotFoundException()
                }
            } catch (notFound: Resources.NotFoundException) {
                Log.w(
                    "CAS",
                    "Settings res/raw/cas_settings$configKey.json not found!"
                )
                remoteCfg = null
            } catch (t: Throwable) {
                o_2.V0(
                    t, o_2.S0("Failed to read res/raw/cas_settings$configKey.json", ": "), t
                )
                remoteCfg = null
            }
            // With neither source available, a default config is used.
            val loadedCfg = remoteCfg ?: AdsInternalConfig()

            // Check for app in test devices
            val isTest: Boolean
            // testMode is three-state: null means undecided, so an earlier decision is kept and
            // the device check runs only once.
            val currentTestMode = AdapterRegistry.testMode
            // The builder's flag is stored first; only a device match below can turn false into
            // true.
            if (currentTestMode != null) {
                isTest = currentTestMode
            } else {
                AdapterRegistry.testMode = builder.testMode
                if (builder.testMode) {
                    isTest = true
                } else {
                    val md5 = try {
                        Class.forName("android.provider.Settings\$Secure")
                        val deviceId = Settings.Secure.getString(
                            context.contentResolver, Settings.Secure.ANDROID_ID
                        )
                        // ANDROID_ID is hashed and upper-cased, then compared with the IDs the app
                        // listed as test devices.
                        CasUtils.hash(deviceId, null).uppercase(Locale.ENGLISH)
                    } catch (ite: Throwable) {
                        null
                    }
                    if (md5 != null) {
                        for (it in CAS.a.testDeviceIDs) {
                            if (md5 == it) {
                                Log.w(
                                    "CAS",
                                    "Test ads mode is activated because your device is listed for testing."
                                )
                                AdapterRegistry.testMode = true
                                AdapterRegistry.testEnabled = true
                                break
                            }
                        }
                        // Still false here means no match, so a hint with the hash to add is
                        // logged.
                        if (AdapterRegistry.testMode != false) {
                            isTest = true
                        } else {
                            Log.i(
                                "CAS",
                                "To get test ads on this device, set:\n" +
                                        "CAS.getSettings().getTestDeviceIDs().add(\"$md5\")"
                            )
                            isTest = false
                        }
                    } else {
                        Log.w("CAS", "Get device id failed")
                        isTest = false
                    }
                }
            }
            // Test mode replaces the loaded config with a generated one; loadedCfg is still
            // checked below.
            if (isTest) {
                val testCfg = AdsInternalConfig()
                testCfg.actual = true
                var customCfgSaved = false

                // An optional JSON config in the testMediationData label supplies providers and
                // app IDs; without it the default config's providers are kept.
                val cfgString = try {
                    AdapterRegistry.labels["testMediationData"]
                } catch (t: Throwable) {
                    null
                }
                if (cfgString != null && cfgString.isNotEmpty()) {
                    val customCfg =
                        Gson().fromJson(cfgString, AdsInternalConfig::class.java)
                    testCfg.providers = customCfg.providers
                    testCfg.admob_app_id = customCfg.admob_app_id
                    testCfg.applovin_app_id = customCfg.applovin_app_id
                    customCfgSaved = true
                }
                // Every format uses all providers in their list order.
                val networks = testCfg.providers.size
                val rgIds = IntArray(networks) { it }
                testCfg.Banner = rgIds
                testCfg.Interstitial = rgIds
                testCfg.Rewarded = rgIds
                // eCPM falls with position: three providers give 0.003, 0.002 and 0.001, so the
                // first ranks highest.
                val priority = FloatArray(testCfg.providers.size) { (testCfg.providers.size - it) / 1000f }
                testCfg.bEcpm = priority
                testCfg.iEcpm = priority
                testCfg.rEcpm = priority
                if (customCfgSaved) q_2.F(testCfg)
                config = testCfg
                // Content is set only when none exists; content with an empty destination URL is
                // dropped again.
                if (lastPageContent == null) {
                    lastPageContent = LastPageAdContent(
                        "Clever Ads Solutions",
                        "Nice job! You're displaying test ad from CAS.",
                        "https://cleveradssolutions.com",
                        "https://psdata.psvgamestudio.com/PSVData/cas_bg.jpg",
                        "https://cleveradssolutions.com/CAS-landing-IMG/logo.png"
                    )
                    if (lastPageContent!!.destinationURL.isEmpty()) {
                        Log.e(
                            "CAS",
                            "Last Page Ad should always have a non-empty destination URL. Please fill ad fields and try again to apply the content."
                        )
                        lastPageContent = null
                    }
                }
                // A manager ID without a dot stops here with the test config applied; otherwise
                // the loaded config may still be merged or requested.
                if (!managerId.contains('.')) {
                    updateConfig(null)
                    return
                }
            } else {
                config = loadedCfg
            }
            // A current config is applied at once; in test mode updateConfig keeps the test
            // placements and copies only general settings.
            if (loadedCfg.actual) {
                updateConfig(loadedCfg)
                return
            }
            // Otherwise the config comes from the remote loader.
            RemoteConfigLoader(
                context, this@AdsManagerImpl, enabledPlacements, builder.requestParams, builder.requestExtras
            ).apply {
                // With no cache entry a fetch starts at once; with one, an 11-second timeout is
                // armed and the entry posted to the main thread if it has a listener.
                if (cacheEntry == null) {
                    val owner = manager
                    if (owner != null) {
                        fetch(owner, null)
                    }
                } else {
                    timeout = TaskRunner.postDelayed(11000L) { onTimeout() }
                    val entry = cacheEntry!!
                    if (entry.listener != null) {
                        TaskRunner.mainHandler.post(entry)
                    }
                }
            }
        }
    }

    /**
     * Shared empty arrays for controllers that have no config yet.
     */
    companion object {
        private val ints = intArrayOf()
        private val floats = floatArrayOf()
    }

    init {
        // Placeholder controllers let the manager answer calls before task 1 builds real ones.
        interstitialUnit = MediationController(
            AdType.Interstitial, config, ints, floats, null
        )
        rewardedUnit = MediationController(
            AdType.Rewarded, config, ints, floats, null
        )
        // The builder's listener is queued here and called from task 15 after initializeSdk.
        builder.initListener?.let { initListeners.add(it) }
        interstitialUnit.manager = this
        rewardedUnit.manager = this
        // Registered by weak reference, so the registry does not keep the manager alive.
        ManagerRegistry.managers[managerId] = WeakReference(this)
        ManagerRegistry.lastManager = this
        // Task 1 is posted last, after the controllers, listener and registration are in place;
        // flags 4 keep the builder as firstArg.
        TaskRunner.postWork(ManagerTask(1, builder, 4))
    }
}
