/*
 * Keeps a lazily built, cached map from network name to adapter instance, plus shared mediation
 * counters and settings. loadAdapters builds the map once by reflection and stores it in adapters.
 * adapterFor and availabilityMask both read through loadAdapters, so the first call pays the
 * class-loading cost on a worker thread.
 */
package com.cleversolutions.internal.mediation

import androidx.annotation.WorkerThread

import com.adcolony.sdk.w0_2
import com.cleversolutions.ads.mediation.NetworkInitializer

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal object AdapterRegistry {

    /**
     * Null until loadAdapters first finishes. After that every call returns this same map, so
     * adapters that failed to load are not tried again.
     */
    @JvmField
    var adapters: HashMap<String, NetworkInitializer>? = null

    @WorkerThread
    fun loadAdapters(): HashMap<String, NetworkInitializer> {
        val cached = adapters
        if (cached != null) return cached
        val adapterList = HashMap<String, NetworkInitializer>()
        // Each name becomes a class name by upper-casing its first letter. For example, "foo" is
        // looked up as com.cleversolutions.adapters.FooAdapter and built with its no-argument
        // constructor.
        for (name in w0_2.D()) {
            if (name.isEmpty()) continue
            val singleton = if (name.isEmpty()) {
                AdapterLoadResult(isBlank = true, isUnavailable = true, adapter = null)
            } else {
                try {
                    val item = Class.forName(
                        "com.cleversolutions.adapters.${name.replaceFirstChar { it.titlecase(Locale.ENGLISH) }}Adapter"
                    ).newInstance() as? NetworkInitializer
                    AdapterLoadResult(isBlank = false, isUnavailable = false, adapter = item)
                } catch (e: NoClassDefFoundError) {
                    AdapterLoadResult(isBlank = false, isUnavailable = true, adapter = null)
                } catch (e: ClassNotFoundException) {
                    AdapterLoadResult(isBlank = false, isUnavailable = true, adapter = null)
                } catch (e: Throwable) {
                    AdapterLoadResult(isBlank = false, isUnavailable = false, adapter = null)
                }
            }
            // Only a non-null NetworkInitializer instance is stored. A missing class, any other
            // load failure, and a class of another type all leave the name out of the map.
            if (!singleton.isBlank && !singleton.isUnavailable) {
                val item = singleton.adapter ?: continue
                adapterList[name] = item
            }
        }

        adapters = adapterList
        return adapterList
    }

    @WorkerThread
    internal fun adapterFor(net: String): NetworkInitializer? {
        return loadAdapters()[net]
    }

    @WorkerThread
    internal fun availabilityMask(): String {
        val int = loadAdapters()
        // Returns one character per name from w0_2.D(), in that order: 1 when an adapter loaded
        // and 0 otherwise. For three names where only the second loaded, the result is 010.
        return w0_2.D().map { int[it] != null }.joinToString("") { if (it) "1" else "0" }
    }

    internal var testMode: Boolean? = null
    internal var testEnabled = false
    internal var networkNames: MutableList<String>? = null
    internal var labels = ConcurrentHashMap<String, String>()
    internal var version = ""
    internal var counter: Int = 0
    internal var impressionDepth: Int = 0
    internal var lastTime = 0L
    internal var defaultRatio = 0.9f
    /**
     * The time in milliseconds at which the last interstitial closed; isInCooldown counts the
     * interval from it.
     */
    internal val requestCounter = AtomicLong(0)
}
