package com.cleversolutions.ads.mediation

import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdUnit
import com.cleversolutions.internal.Clock
import com.cleversolutions.internal.DefaultDispatcher
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.cleversolutions.internal.mediation.AdapterBridge

/**
 * state holds one of the companion codes. When state is FAIL, startTime holds the earliest retry
 * time.
 */
abstract class AgentBase(var networkInfo: NetworkInfo2) : AdUnit {

    @WorkerThread
    open fun startLoading() {
        statusMessage = ""
        state = LOADING
        startTime = System.currentTimeMillis()
    }

    var state = 0
    var statusMessage = ""
    var startTime: Long = 0L
        private set
    var flags = 0
    var retryDelay: Long = Clock.defaultRetryDelay()

    private val managerHolder = DefaultDispatcher<AdapterBridge?>(null)
    internal var manager by managerHolder

    /** Name of the network, the key of its adapter. */
    val network: String
        get() = networkInfo.id

    final override fun getPriority(): Int {
        // The priority configured for the network in networkInfo.priority.
        return networkInfo.priority
    }

    @WorkerThread
    open fun scheduleNext(delay: Long) {
        // A negative delay uses retryDelay, then grows it by a fifth, capped at 300000 ms, so
        // 10000 becomes 12000 and then 14400.
        if (delay < 0) {
            /* Retry after a growing back-off delay, capped at 5 minutes */
            state = FAIL
            startTime = System.currentTimeMillis() + retryDelay
            retryDelay = retryDelay.plus(retryDelay / 5).coerceAtMost(300000L)
        } else if (delay > 0) {
            state = FAIL
            startTime = System.currentTimeMillis() + delay
        } else {
            // A zero delay marks the agent READY at once and clears startTime.
            state = READY
            startTime = 0
        }
    }

    @WorkerThread
    open fun onTimeout() {
        state = TIMEOUT
    }


    /* AdUnit Public API interface */

    override fun getAdUnitId(): String {
        return networkInfo.id
    }

    override fun getNetworkName(): String {
        return networkInfo.name
    }

    override fun getAdType(): AdType {
        return manager?.adType ?: AdType.None
    }

    final override fun getLatency(): Double {
        // The registry time is divided by 1e6, so 2500000 gives 2.5.
        return AdapterRegistry.lastTime.toDouble() / 1e6
    }

    override fun getAdapterName(): String {
        // Any registry error yields an empty string.
        return try {
            AdapterRegistry.adapterFor(getNetworkName())?.getVersionAndVerify() ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        /** Value of state when Ad Agent loading by adapter. */
        const val LOADING = 2

        /** Value of state when Ad Agent ready. */
        const val READY = 0

        /** Value of state when Ad Agent schedule next by Ads Manager. */
        const val FAIL = 3

        /** Value of state when Ad Agent timeout. */
        const val TIMEOUT = 4

        /** Action code that calls onDestroy on the main thread. */
        const val ON_DESTROY_CODE = 22
    }
}
