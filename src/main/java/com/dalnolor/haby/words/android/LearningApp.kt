/*
 * Sets up process-wide services once at app start: Mixpanel logging, Firebase, the Koin graph, the
 * Selnodex SDK keyed by the stored user id, AppsFlyer with a listener that forwards conversion
 * data to Selnodex, and the default night mode. Later steps read the Koin-supplied repository, so
 * the order matters.
 */
package com.dalnolor.haby.words.android

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.selnodex.Selnodex
import com.selnodex.models.AttributionType
import com.mixpanel.android.util.MPLog
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.di.diModule
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class LearningApp : Application() {

    /**
     * Resolved lazily from Koin on first access, so it must not be read before startKoin has run
     * in onCreate.
     */
    private val userRepository: UserRepository by inject()

    override fun onCreate() {
        super.onCreate()

        // The largest int sits above every log level, so Mixpanel's own logging is silenced.
        MPLog.setLevel(Int.MAX_VALUE)

        FirebaseApp.initializeApp(this)

        startKoin {
            // Koin 2.2 times its work at INFO and DEBUG with a kotlin.time API that today's standard
            // library no longer has, so only errors are logged.
            androidLogger(Level.ERROR)
            androidContext(this@LearningApp)
            modules(listOf(diModule))
        }

        // First read of userRepository, safe only because Koin has just started; the id is passed
        // in string form.
        Selnodex.activate(applicationContext, "YOUR_SELNODEX_PUBLIC_SDK_KEY", userRepository.userId.toString(), false)

        val appsFlyerKey = resources.getString(R.string.appsflyer_dev_key)
        AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
        AppsFlyerLib.getInstance().start(this)
        // Selnodex is activated before this listener is registered, so its callback always calls an
        // activated SDK.
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                // attribution errors are ignored
                Selnodex.updateAttribution(conversionData, AttributionType.APPSFLYER, AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext), { })
            }

            override fun onConversionDataFail(error: String?) {
            }

            override fun onAppOpenAttribution(data: Map<String, String>?) {
            }

            override fun onAttributionFailure(error: String?) {
            }
        }
        AppsFlyerLib.getInstance().registerConversionListener(applicationContext, conversionListener)

        // The night-mode flag overrides the stored theme mode; otherwise the stored int is
        // applied, with -1 meaning MODE_NIGHT_FOLLOW_SYSTEM when nothing was saved.
        if (userRepository.preferences.getBoolean("38.the.app.night.mode.enabled", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(userRepository.preferences.getInt("38.the.app.theme.mode", -1))
        }
    }
}
