/*
 * Packs one deferred action and up to three argument slots into a single Runnable, and run() picks
 * the action by kind and casts the slots to the types that action needs. Kinds 0, 3, 4 and the
 * default pass the slots straight to static helpers, and kind 2 notifies a listener held by the
 * captured dispatcher. Kind 1 is a long settings refresh written out in full. It reads cached app
 * settings from shared preferences, then applies and stores a fresh response and stores
 * gatekeepers. It may then start automatic event logging, and finally records SUCCESS or ERROR
 * before calling FetchedAppSettingsManager.a.e(). Slot values whose runtime types do not match the
 * kind make the casts throw.
 */
package com.applovin.exoplayer2.d

import android.app.Application
import android.content.Context
import android.util.Log
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.n0_2
import com.my.target.o2_2
import com.my.target.y4_2
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.impl.cm
import com.yandex.mobile.ads.impl.hu
import com.yandex.mobile.ads.impl.qh1
import com.yandex.mobile.ads.impl.sc1
import org.json.JSONException
import org.json.JSONObject

// Runs one of several deferred actions, selected by kind, with up to three captured values.
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Any kind outside 0 through 4 falls to the last branch, so an unexpected kind is not rejected
     * but runs the sc1 action.
     */
    override fun run() {
        when (kind) {
            0 -> g_2.a_2.a(first as g_2.a_2?, second as g_2?, third as Exception?)
            1 -> {
                val context = first as Context
                val settingsKey = second as String
                val applicationId = third as String
                // The cached settings are read before the fresh response from
                // FetchedAppSettingsManager.a() overwrites them under the same key, so a cached
                // error message can still be reported.
                val sharedPreferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                var cachedSettings: com.facebook.internal.n_2? = null
                val string = sharedPreferences.getString(settingsKey, null)
                // Parsing is tried only when n0_2.A(string) is false, and a null string reaching
                // that point throws IllegalStateException.
                if (!n0_2.A(string)) {
                    if (string == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    // Corrupt cached JSON is swallowed and yields null, so a bad cache entry means
                    // no cached settings rather than an aborted refresh.
                    val cachedJson: JSONObject? = try {
                        JSONObject(string)
                    } catch (e: JSONException) {
                        null
                    }
                    if (cachedJson != null) {
                        cachedSettings = FetchedAppSettingsManager.d(applicationId, cachedJson)
                    }
                }
                // The fresh response replaces the cache entry. apply() writes asynchronously, so
                // the new value may not be on disk when the following steps run.
                val response = FetchedAppSettingsManager.a()
                FetchedAppSettingsManager.d(applicationId, response)
                sharedPreferences.edit().putString(settingsKey, response.toString()).apply()
                if (cachedSettings != null) {
                    val errorMessage = cachedSettings.l
                    // The g flag makes this warning one-shot per process: once set, later
                    // refreshes never log again, and a null or empty message never sets it.
                    if (!FetchedAppSettingsManager.g && errorMessage != null && errorMessage.length > 0) {
                        FetchedAppSettingsManager.g = true
                        Log.w(FetchedAppSettingsManager.b, errorMessage)
                    }
                }
                val gateKeepers = com.facebook.internal.m_2.a()
                val applicationContext = g1.m_2.a()
                // Example: applicationId "123" gives the key
                // com.facebook.internal.APP_GATEKEEPERS.123 in the gatekeepers preferences file.
                val key = FormatHelper.format(
                    arrayOf<Any?>(applicationId), 1, "com.facebook.internal.APP_GATEKEEPERS.%s",
                    "java.lang.String.format(format, *args)"
                )
                applicationContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                    .putString(key, gateKeepers.toString()).apply()
                com.facebook.internal.m_2.d(applicationId, gateKeepers)
                val loggerContext = g1.m_2.a()
                val loggerAppId = g1.m_2.b()
                // Logging setup happens only when g1.b0_2.b() is true. With a context that is not
                // an Application, only the warning below is logged.
                if (g1.b0_2.b()) {
                    if (loggerContext is Application) {
                        val application = loggerContext
                        if (!g1.m_2.j()) {
                            // This exception aborts the rest of run(), so the SUCCESS or ERROR
                            // state below is never set in that case.
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!com.facebook.appevents.a_2.e) {
                            // The executor is created through i_2.a_2.d() only when i_2.b() is
                            // null, and a second null check throws if it is still unset
                            // afterwards.
                            if (com.facebook.appevents.i_2.b() == null) {
                                com.facebook.appevents.i_2.a_2.d()
                            }
                            val executor = com.facebook.appevents.i_2.b()
                                ?: throw IllegalStateException("Required value was null.")
                            executor.execute(com.cleversolutions.internal.o_2(1))
                        }
                        // Each guarded block runs only while y1.a_2.b(class) is false and passes
                        // any Throwable to y1.a_2.a, so a failure there does not stop the steps
                        // after it.
                        if (!y1.a_2.b(com.facebook.appevents.o_2::class.java)) {
                            try {
                                if (!com.facebook.appevents.o_2.d.get()) {
                                    com.facebook.appevents.o_2.a.b()
                                }
                            } catch (e: Throwable) {
                                y1.a_2.a(com.facebook.appevents.o_2::class.java, e)
                            }
                        }
                        if (!y1.a_2.b(g1.m_2::class.java)) {
                            try {
                                val appContext = application.applicationContext
                                g1.m_2.e().execute(androidx.window.embedding.f_2(5, appContext, loggerAppId))
                                // The on-device task needs the OnDeviceEventProcessing feature and
                                // q1.b_2.a(). Its own try reports its failure under q1.b_2 instead
                                // of g1.m_2.
                                if (FeatureManager.c(FeatureManager.Feature.OnDeviceEventProcessing) && q1.b_2.a()
                                    && !y1.a_2.b(q1.b_2::class.java)
                                ) {
                                    try {
                                        val processingContext = g1.m_2.a()
                                        g1.m_2.e().execute(q1.a_2(processingContext, loggerAppId))
                                    } catch (e: Throwable) {
                                        y1.a_2.a(q1.b_2::class.java, e)
                                    }
                                }
                            } catch (e: Throwable) {
                                y1.a_2.a(g1.m_2::class.java, e)
                            }
                        }
                        o1.d_2.b(application, loggerAppId)
                    } else {
                        Log.w(
                            o1.f_2.b,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The state is SUCCESS only if map d holds an entry for applicationId after all
                // the steps above; otherwise it is ERROR.
                FetchedAppSettingsManager.e.set(
                    if (FetchedAppSettingsManager.d.containsKey(applicationId))
                        FetchedAppSettingsManager.FetchAppSettingState.SUCCESS
                    else
                        FetchedAppSettingsManager.FetchAppSettingState.ERROR
                )
                FetchedAppSettingsManager.a.e()
            }
            2 -> {
                // k() is called on the dispatcher's listener before m() receives the changed value
                // and details, and either of those may be null.
                val dispatcher = first as com.google.android.exoplayer2.audio.a_2.a_3
                val changedValue = second as com.google.android.exoplayer2.n_2?
                val changeDetails = third as y2.g_2?
                val listener = dispatcher.b
                listener.k()
                dispatcher.b.m(changedValue, changeDetails)
            }
            // These branches cast the slots to nullable types, so how null arguments are handled
            // is left to the called helpers.
            3 -> o2_2.e(first as o2_2?, second as y4_2?, third as Context?)
            4 -> qh1.a(first as qh1?, second as Context?, third as BidderTokenLoadListener?)
            else -> sc1.a_2.j(first as sc1.a_2?, second as hu?, third as cm?)
        }
    }
}
