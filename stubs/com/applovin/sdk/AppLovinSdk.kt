// Stand-in for the AppLovin SDK's public API and the internals the first commit's AppLovin adapter
// reaches (an ad network is not rebuilt; the served applovin-sdk is not used because its classes
// share names with the stand-ins that the merged player and log classes need in another shape,
// see the README). It initialises, fills a load once initialised, and shows a blank full-screen ad
// or an empty banner view, reporting through the listeners the agents set.
package com.applovin.sdk

import android.content.Context
import adnetworks.BlankAd
import com.applovin.impl.sdk.c.b_2

class AppLovinSdk private constructor(val sdkKey: String, val settings: AppLovinSdkSettings) {
    var userIdentifier: String? = null
    var mediationProvider: String? = null
        private set
    val targetingData = AppLovinTargetingData()
    val adService = AppLovinAdService(this)
    @JvmField val coreSdk = CoreSdk()
    var isInitialized = false
        private set

    interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    /** The SDK's internal settings store (L) and its writes (a). */
    class CoreSdk {
        private val store = Store()

        fun L() = store

        class Store {
            val values = HashMap<b_2<*>, Any?>()

            fun <T> a(setting: b_2<T>, value: T) {
                values[setting] = value
            }
        }
    }

    fun setMediationProvider(provider: String) {
        mediationProvider = provider
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        isInitialized = true
        BlankAd.answer { listener.onSdkInitialized(AppLovinSdkConfiguration()) }
    }

    companion object {
        const val VERSION = "11.7.1"

        @JvmStatic
        fun getInstance(sdkKey: String, settings: AppLovinSdkSettings, context: Context) = AppLovinSdk(sdkKey, settings)
    }
}

class AppLovinSdkSettings(context: Context) {
    var isMuted = false
    var isVerboseLogging = false
    var initializationAdUnitIds: List<String> = emptyList()
        private set

    fun setInitializationAdUnitIds(ids: List<String>) {
        initializationAdUnitIds = ids
    }
}

class AppLovinSdkConfiguration

object AppLovinPrivacySettings {
    private val values = HashMap<String, Boolean>()

    @JvmStatic
    fun setHasUserConsent(consent: Boolean, context: Context) {
        values["consent"] = consent
    }

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean, context: Context) {
        values["do_not_sell"] = doNotSell
    }

    @JvmStatic
    fun setIsAgeRestrictedUser(restricted: Boolean, context: Context) {
        values["age_restricted"] = restricted
    }
}

enum class AppLovinGender { UNKNOWN, FEMALE, MALE, OTHER }

class AppLovinTargetingData {
    var gender: AppLovinGender = AppLovinGender.UNKNOWN
    var yearOfBirth: Int? = null
}

class AppLovinAdSize private constructor(val label: String) {
    companion object {
        @JvmField val BANNER = AppLovinAdSize("BANNER")
        @JvmField val LEADER = AppLovinAdSize("LEADER")
        @JvmField val INTERSTITIAL = AppLovinAdSize("INTERSTITIAL")
    }
}

class AppLovinAd internal constructor(val adIdNumber: Long, val zoneId: String?, val size: AppLovinAdSize?)

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd?)
    fun failedToReceiveAd(errorCode: Int)
}

interface AppLovinAdDisplayListener {
    fun adDisplayed(ad: AppLovinAd?)
    fun adHidden(ad: AppLovinAd?)
}

interface AppLovinAdClickListener {
    fun adClicked(ad: AppLovinAd?)
}

/** Loads an ad once the SDK is initialised, else -22 (not initialised). */
class AppLovinAdService internal constructor(private val sdk: AppLovinSdk) {
    private var loaded = 0L

    private fun answer(zoneId: String?, size: AppLovinAdSize?, listener: AppLovinAdLoadListener) {
        val ready = sdk.isInitialized
        BlankAd.answer { if (ready) listener.adReceived(AppLovinAd(++loaded, zoneId, size)) else listener.failedToReceiveAd(-22) }
    }

    fun loadNextAd(size: AppLovinAdSize, listener: AppLovinAdLoadListener) = answer(null, size, listener)

    fun loadNextAdForZoneId(zoneId: String, listener: AppLovinAdLoadListener) = answer(zoneId, null, listener)
}
