/*
 * Carries a selector code and two captured values, d and e, and uses them across several callback
 * interfaces. invoke routes by code either to a_2.T or to one of three session-listener
 * notifications. apply, the flagged invoke and onSuccess ignore c and pass d, e and the argument
 * to a static helper. a treats d as settings and e as an app id, and schedules a background sync
 * only when both a settings flag and a loaded user setting are enabled.
 */
package com.applovin.exoplayer2.a

import androidx.activity.d_2

import com.applovin.exoplayer2.an
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.internal.firebase.inappmessaging.v1.`CampaignProto$ThickContent`

import appsettings.AppSettingsLoader
import appsettings.AppSettingsSync
import reactive.Transform
import safety.CrashGuard
import sdk.SdkConfig
import sdk.UserSettings
import session.SessionListener
import util.ListenerRegistry

/**
 * Shared implementation of several small callbacks with two captured values; [c] selects the behaviour.
 */
class y_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : com.applovin.exoplayer2.l.p_2.b_2<Any?>, com.applovin.exoplayer2.l.p_2.a_2<Any?>, AppSettingsLoader.Listener,
    com.facebook.internal.h0_2.a_2, ListenerRegistry.Event<Any?>, Transform<Any?, Any?>, OnSuccessListener<Any?> {

    fun a() {
        val settings = d as com.facebook.internal.n_2?
        val appId = e as String?
        AppSettingsSync.INSTANCE
        // Each stage is guarded by CrashGuard: a blocked class is skipped, and a Throwable is
        // reported instead of thrown. If loading the user setting fails, enabled stays false and
        // no sync is scheduled.
        if (!CrashGuard.isBlocked(AppSettingsSync::class.java)) {
            try {
                // A null app id throws here and is reported under AppSettingsSync, so nothing
                // further runs.
                appId!!
                var enabled = false
                // Null settings count as disabled.
                val settingEnabled = settings != null && settings.j
                SdkConfig.INSTANCE
                UserSettings.INSTANCE
                if (!CrashGuard.isBlocked(UserSettings::class.java)) {
                    try {
                        UserSettings.INSTANCE.load()
                        enabled = UserSettings.setting.isEnabled()
                    } catch (t: Throwable) {
                        CrashGuard.report(UserSettings::class.java, t)
                    }
                }
                // The sync is scheduled only when both the settings flag and the user setting are
                // true.
                if (settingEnabled && enabled) {
                    val sync = AppSettingsSync.INSTANCE
                    if (!CrashGuard.isBlocked(sync)) {
                        try {
                            // Schedule the work only once per process.
                            if (!AppSettingsSync.started) {
                                // The flag is set before the task is submitted, so any later call
                                // in the same process finds it true and skips the execute.
                                AppSettingsSync.started = true
                                SdkConfig.executor().execute(d_2(appId, 2))
                            }
                        } catch (t: Throwable) {
                            CrashGuard.report(sync, t)
                        }
                    }
                }
            } catch (t: Throwable) {
                CrashGuard.report(AppSettingsSync::class.java, t)
            }
        }
    }

    /**
     * Code 1 also needs the captured d and e. Codes 4 and 5, and every other code, notify only the
     * listener argument.
     */
    override fun invoke(o: Any?) {
        when (c) {
            1 -> a_2.T(d as b_2.a_2?, e as Exception?, o as b_2?)
            4 -> (o as SessionListener).onLoaded()
            5 -> (o as SessionListener).onRemoved()
            else -> (o as SessionListener).onRestored()
        }
    }

    override fun apply(o: Any?): Any? {
        return InAppMessageStreamManager.C(
            d as InAppMessageStreamManager?, e as String?, o as `CampaignProto$ThickContent`?
        )
    }

    override fun invoke(o: Any?, flags: com.applovin.exoplayer2.l.m_2?) {
        a_2.M(d as a_2?, e as an?, o as b_2?, flags)
    }

    override fun onSuccess(o: Any?) {
        MetricsLoggerClient.a(d as MetricsLoggerClient?, e as InAppMessage?, o as String?)
    }
}
