/*
 * Base for per-show ad content that turns agent events into user callbacks, stored impression
 * counters and analytics bundles. The flags field tracks progress as bits: bit 1 means shown was
 * reported and bit 2 means an impression was reported, so each goes out at most once. Setting
 * flags to 7 on close or failed show blocks both afterwards. onImpression builds an
 * AdImpressionData, saves impression depth and cumulative revenue, and sends impression bundles
 * gated by bits of o_2.c. It posts a revenue callback only to AdRevenueCallback listeners.
 * trackEvent sends a per-action bundle gated by a bit chosen from the agent kind.
 */
package com.cleversolutions.internal.content

import android.content.Context
import android.os.Bundle
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdRevenueCallback
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.PreferencesHelper
import com.cleversolutions.internal.Clock.formatForPrice
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.cleversolutions.internal.mediation.MediationController
import kotlin.math.roundToLong
import kotlin.reflect.o_2

/** @suppress */
abstract class AgentContent(
    val controller: MediationController,
    @JvmField var callback: AdCallback?
) {
    @JvmField var flags = 0

    open fun onAgentClosed(agent: AdAgent) {
        flags = 7
    }

    @WorkerThread
    open fun onShowFailed(agent: AdAgent, error: String) {
        flags = 7
    }

    open fun onAgentClicked(agent: AdAgent) {
        agent.logInfo("Click")
        trackEvent("Click", agent)
        CallbackTask(callback).post(0, Unit)
    }

    fun onShown(agent: AdAgent) {
        // The bit-1 guard turns repeated calls into no-ops, including every call after flags was
        // set to 7.
        if (flags and 1 == 1) return
        flags = flags or 1
        // agent.revenue is divided by 1000 to get the per-impression rate, and AdImpressionData
        // multiplies it back for CPM. For example, revenue 2.5 gives rate 0.0025 and CPM 2.5.
        val event = AdImpressionData(agent, agent.revenue / 1000.0, agent.flags)
        event.creativeId?.let { code ->
            agent.logInfo("Shown creative: $code")
        } ?: agent.logInfo("Shown")
        CallbackTask(callback).post(5, event)
    }

    /**
     * revenue is expected as a per-impression rate. Every shown caller passes agent.revenue /
     * 1000.0.
     */
    fun onImpression(agent: AdAgent, revenue: Double, mode: Int) {
        if (flags and 2 == 2) return
        flags = flags or 2

        val event = AdImpressionData(agent, revenue, mode)
        agent.logInfo("Impression: ${formatForPrice.format(event.revenue)}")

        val context = agent.context
        // Saving and analytics are skipped in test mode, for an empty unit id and for the LastPage
        // id, while the revenue callback below still fires. A null testMode counts as off.
        if (AdapterRegistry.testMode != true && event.adUnitId.isNotEmpty()
            && event.adUnitId != "LastPage") {
            saveImpressions(context, event.revenue)

            // Mode 2 events carry zero revenue and are never sent as impression analytics.
            if (event.mode != 2) {
                val logFlags = o_2.c
                val eventsV1 = (logFlags and 0x100) == 0x100
                val eventsV2 = (logFlags and 0x80) == 0x80
                // Either bit, or both, sends the same bundle under the matching event name.
                if (eventsV1 || eventsV2) {
                    val params = Bundle()
                    params.putString("ad_platform", "CAS")
                    params.putString("ad_source", event.adUnitId)
                    params.putString("ad_format", event.adType.name)
                    params.putString("ad_unit_name", event.networkName)
                    params.putString("currency", "USD")
                    params.putDouble("value", event.revenue)
                    // Log impression event
                    if (eventsV1) {
                        o_2.T0(params, "ad_impression")
                    }
                    if (eventsV2) {
                        o_2.T0(params, "CAS_Impression")
                    }
                }
            }
        }

        // Copied into a local so the type check and the post use the same value.
        val callback = callback
        if (callback is AdRevenueCallback) {
            CallbackTask(callback).post(6, event)
        }
    }

    /**
     * Sends nothing in test mode, for an empty unit id, or when the controller has no manager.
     */
    protected fun trackEvent(action: String, agent: AdAgent) {
        if (AdapterRegistry.testMode == true || agent.adUnitId.isEmpty()) {
            return
        }
        val adapterBridge = controller.manager ?: return
        // LastPage is checked first, so it uses mask 4 even if it is a ViewAgent. Example: a
        // banner ViewAgent gets mask 2, and its bundle is sent only when bit 2 of o_2.c is set.
        val bridgeMask = when {
            agent.adUnitId == "LastPage" -> 4
            agent is ViewAgent -> 2
            else -> 1
        }
        val waterfallName = adapterBridge.config.waterfallName
        if ((o_2.c and bridgeMask) == bridgeMask) {
            val config = Bundle()
            config.putString("ad", agent.adType.name)
            config.putString("action", action)
            config.putString("adapter", agent.networkName)
            // The price is added only for TryShow: 0 when agent.flags is 2, otherwise revenue
            // times 1000 rounded, so 1.2345 becomes 1235. roundToLong throws on NaN, and that is
            // caught here so the event is still sent.
            if (action == "TryShow") {
                runCatching {
                    val price = if (agent.flags == 2) 0L
                                else (agent.revenue * 1000.0).roundToLong()
                    config.putLong("price", price)
                }.onFailure { o_2.V0(it, o_2.S0("Analytics cpm failed", ": "), it) }
            }
            if (!waterfallName.isNullOrEmpty()) {
                config.putString("waterfall", waterfallName)
            }
            o_2.T0(config, "PSV_AdEvent")
        }
    }

    companion object {
        /**
         * Every call increments and stores the impression depth. Revenue is added to
         * AdapterRegistry.lastTime in micros only when positive, so 0.0025 adds 2500, and the
         * running total is stored.
         */
        private fun saveImpressions(
            context: Context,
            addRevenue: Double
        ) {
            try {
                PreferencesHelper.get(context).edit {
                    putInt("prefs_impression_depth", ++AdapterRegistry.impressionDepth)
                    if (addRevenue > 0.0) {
                        AdapterRegistry.lastTime += (addRevenue * 1_000_000).roundToLong()
                        putLong("prefs_impression_revenue", AdapterRegistry.lastTime)
                    }
                }
            } catch (e: Throwable) {
                o_2.V0(e, o_2.S0("Edit CAS Prefs failed", ": "), e)
            }
        }
    }
}
