/*
 * Chooses what to show when a lesson, a practice session or a random fact finishes: nothing for
 * users with active access, otherwise an interstitial from the CAS mediation SDK, a subscription
 * popup or an event-only placeholder. The constructor loads Firebase Remote Config and starts the
 * CAS manager held in the companion object. Later, showAd reparses the ads_settings JSON, and
 * handlePlacement counts calls per placement in shared preferences until the configured frequency
 * is reached. It then picks an ad type by rotating through adsOrder with a persisted index, and
 * tryShowAd runs it, falling back to backfillAd when the order is missing or empty or no
 * interstitial is loaded.
 */
package com.dalnolor.haby.words.android.domain

import android.app.Application
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.AdUnit
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.internal.ManagerBuilderImpl
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.AdsSettings
import com.dalnolor.haby.words.android.data.networking.model.AdsType
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.auth.auth.AuthViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdsManager(application: Application?, private val activity: MainActivity, private val viewModel: AuthViewModel, private val subscriptionsManager: SubscriptionsManager?) : KoinComponent {

    private val userRepository: UserRepository by inject()

    private val remoteConfigHolder: RemoteConfigHolder by inject()

    /**
     * Last settings parsed from Remote Config; stays null until a parse succeeds.
     */
    private var adsSettings: AdsSettings? = null

    init {
        remoteConfigHolder.remoteConfig = Firebase.remoteConfig
        remoteConfigHolder.remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
        // fetchAndActivate completes asynchronously, so reads made before it finishes see the XML
        // defaults or earlier activated values.
        remoteConfigHolder.remoteConfig?.fetchAndActivate()

        // CAS mediation settings
        val casSettings = CAS.a
        kotlin.jvm.internal.Helpers.consentState = 2
        kotlin.jvm.internal.Helpers.gdprStatus = 1
        kotlin.jvm.internal.Helpers.ccpaStatus = 2
        casSettings.d = true

        val initBuilder = ManagerBuilderImpl()
        initBuilder.managerId = "com.example.haby.words.android"
        initBuilder.withAdTypes(AdType.Interstitial, AdType.Rewarded)
        initBuilder.initListener = CasInitializationLogger()
        // Kept in the companion object, so every AdsManager instance reads the same CAS manager.
        adsInstance = initBuilder.initialize(application)

        // Records the first initialisation time in seconds only once; tryShowAd measures the
        // initial ad delay from this value.
        if (userRepository.preferences.getLong("38.the.app.ads.init.time", 0L) == 0L) {
            userRepository.preferences.edit().putLong("38.the.app.ads.init.time", System.currentTimeMillis() / 1000).apply()
        }
    }

    companion object {
        var adsInstance: com.cleversolutions.ads.AdsManager? = null
    }

    fun showAd(place: String, onDismiss: () -> Unit) {
        // Users whose access level is active skip ads entirely and are released at once.
        if (userRepository.accessLevelInfo.value?.isActive == true) {
            onDismiss()
            return
        }

        try {
            remoteConfigHolder.remoteConfig?.let {
                // Reparsed on every call so newly activated remote values apply without a restart;
                // a failed parse keeps the previous settings.
                adsSettings = Gson().fromJson(it["ads_settings"].asString(), AdsSettings::class.java)
            }
        } catch (e: Exception) {
            // keep the previous settings when the remote value can't be parsed
        }

        // Each known placement has its own persisted counter, and commit writes it synchronously
        // so the next call reads the updated count.
        if (place == AdsPlacementsType.LESSON_SUCCESS.stringValue) {
            val newCount = handlePlacement(place, userRepository.preferences.getInt("38.the.app.counter.ads.lesson.success", 0), onDismiss)
            userRepository.preferences.edit().putInt("38.the.app.counter.ads.lesson.success", newCount).commit()
        } else if (place == AdsPlacementsType.PRACTICE_SESSION_SUCCESS.stringValue) {
            val newCount = handlePlacement(place, userRepository.preferences.getInt("38.the.app.counter.ads.practice.success", 0), onDismiss)
            userRepository.preferences.edit().putInt("38.the.app.counter.ads.practice.success", newCount).commit()
        } else if (place == AdsPlacementsType.RANDOM_FACT_SHOWN.stringValue) {
            val newCount = handlePlacement(place, userRepository.preferences.getInt("38.the.app.counter.ads.random.fact", 0), onDismiss)
            userRepository.preferences.edit().putInt("38.the.app.counter.ads.random.fact", newCount).commit()
        } else {
            // Unknown placements show nothing and leave every counter untouched.
            onDismiss()
        }
    }

    /**
     * Runs one ad type. PRO_SCREEN opens the subscription popup, CAS_INTERSTITIAL shows an
     * interstitial once the initial delay has passed, and any other type, including null, only
     * posts ADS_START before calling onDismiss.
     */
    private fun tryShowAd(place: String, adType: String?, onDismiss: () -> Unit) {
        if (adType == AdsType.PRO_SCREEN.stringValue) {
            // When the popup cannot be shown, because the manager is null or the call returns
            // null, onDismiss runs immediately.
            subscriptionsManager?.showSubscriptionsPopup(true)?.apply {
                onDismissListener = {
                    onDismiss()
                }
            } ?: onDismiss()
        } else if (adType == AdsType.CAS_INTERSTITIAL.stringValue) {
            // With no settings the delay check is skipped. Otherwise, with init time 1000 and
            // adsInitialDelayHours 24, interstitials are allowed only once the time passes 1000 +
            // 86400 = 87400 seconds.
            if (adsSettings == null || System.currentTimeMillis() / 1000 > userRepository.preferences.getLong("38.the.app.ads.init.time", 0L) + adsSettings!!.adsInitialDelayHours * 60L * 60L) {
                // ad is loaded and ready to be shown
                if (adsInstance?.isInterstitialReady() == true) {
                    var adClicked = false
                    adsInstance?.showInterstitial(activity, object: AdCallback {
                        override fun onShown(ad: AdUnit) {
                            viewModel.postEvent(EventTrackRequestBody(eventName = EventName.ADS_START.stringValue, eventPayload = EventPayload(adPlacement = place, adName = adType)), false)
                        }

                        override fun onShowFailed(message: String) {
                            onDismiss()
                        }

                        override fun onClosed() {
                            if (!adClicked) {
                                viewModel.postEvent(EventTrackRequestBody(eventName = EventName.ADS_CLOSE.stringValue, eventPayload = EventPayload(adPlacement = place, adName = adType)), false)
                            }
                            onDismiss()
                        }

                        override fun onComplete() {
                            // The flag is set on completion so the following onClosed does not
                            // also post ADS_CLOSE.
                            adClicked = true
                            viewModel.postEvent(EventTrackRequestBody(eventName = EventName.ADS_FINISH.stringValue, eventPayload = EventPayload(adPlacement = place, adName = adType)), false)
                        }

                        override fun onClicked() {
                        }

                    })
                } else {
                    // If no interstitial is loaded, this falls back to backfillAd, which goes back
                    // through tryShowAd.
                    showBackfill(place, onDismiss)
                }
            } else {
                onDismiss()
            }
        } else {
            viewModel.postEvent(EventTrackRequestBody(eventName = EventName.ADS_START.stringValue, eventPayload = EventPayload(adPlacement = place, adName = adType)), false)
            onDismiss()
        }
    }

    /**
     * Returns the new counter for the placement. For example, with frequency 3, counters 0 and 1
     * return 1 and 2 without showing anything, and counter 2 reaches 3, shows an ad and returns 0.
     */
    private fun handlePlacement(place: String, counter: Int, onDismiss: () -> Unit): Int {
        adsSettings?.interstitialAdsPlacements?.firstOrNull { it.type == place }?.let {
            // Below the threshold nothing is shown and onDismiss is not called on this path.
            if (counter + 1 >= it.frequency) {
                adsSettings?.adsOrder?.let { adsOrder ->
                    if (adsOrder.isEmpty()) {
                        showBackfill(place, onDismiss)
                        return 0
                    }
                    // The rotation index wraps around. With two entries and a stored index of 2,
                    // it resets to 0, adsOrder[0] is shown, and 1 is stored.
                    if (userRepository.preferences.getInt("38.the.app.counter.ads.order", 0) >= adsOrder.size) {
                        userRepository.preferences.edit().putInt("38.the.app.counter.ads.order", 0).commit()
                    }
                    tryShowAd(place, adsOrder[userRepository.preferences.getInt("38.the.app.counter.ads.order", 0)], onDismiss)
                    userRepository.preferences.edit().putInt("38.the.app.counter.ads.order", userRepository.preferences.getInt("38.the.app.counter.ads.order", 0) + 1).commit()
                } ?: showBackfill(place, onDismiss)
                return 0
            }
        } ?: showBackfill(place, onDismiss)
        return counter + 1
    }

    private fun showBackfill(place: String, onDismiss: () -> Unit) {
        tryShowAd(place, adsSettings?.backfillAd, onDismiss)
    }
}
