/*
 * Configures and starts the AppLovin SDK for the mediation layer. initMain picks an app key and
 * chooses an Activity or app context, then applies privacy flags and builds settings, adding MAX
 * ad unit ids when AppLovinErrors.adUnitIds is non-empty. It then creates the SDK instance and
 * reads an internal property map by reflection to keep handles to two settings. Targeting data is
 * set before initializeSdk. sdk must be assigned by initMain before any member that touches it
 * runs; onSdkInitialized reports success, and mute and debug changes are pushed into sdk.settings.
 */
package com.cleversolutions.adapters.applovin

import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.c.a_2
import com.applovin.impl.sdk.c.b_2
import com.applovin.sdk.AppLovinGender
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.ads.mediation.NetworkInitializer
import com.cleversolutions.internal.AppContextProvider
import com.cleversolutions.internal.CasSettings
import kotlin.jvm.internal.Helpers
import java.util.Calendar
import java.util.Locale

open class AppLovinSdkAdapter(
    net: String
) : NetworkInitializer(net), AppLovinSdk.SdkInitializationListener {

    /**
     * Reading this before initMain assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var sdk: AppLovinSdk
    /**
     * Set only when the reflected map holds an "mra" entry of type b_2; otherwise it stays null
     * and disableBannerRequestRetries does nothing.
     */
    var bannerRetrySetting: b_2<Int>? = null

    override fun getNetworkClass() = AppLovinFullscreenActivity::class

    override fun getAdapterVersion() = "11.7.1.0"

    override fun getRequiredVersion() = "11.7.1"

    open override fun getVersionAndVerify(): String {
        return AppLovinSdk.VERSION
    }

    open override fun initMain() {
        // A configured appID whose length is not 86 is replaced by one of two built-in keys,
        // chosen by whether consentState is 2.
        if (appID.length != 86) {
            getSettings() as CasSettings
            appID = if (Helpers.consentState == 2) {
                "UCIc5ZGtBpQ1CInAFK83XMtqltdWynpJxhuS04r8kPawa6Dr3AGIy5sB5XrEA2s56HeS28712r4eiGa5TG8e5J"
            } else "TxhDiMQVbncc9h4M1QzqCMODZz7gMzTwuF8bbT6CKipTPuqQJoFV8dihbrNzpxthA0ImTOyt6mLWeAxyyBS5q9"
        }
        // In MAX mode a live Activity is required and ActivityNotFoundException is thrown without
        // one; otherwise an activity or the application context is used.
        val externalMediation = AppLovinErrors.adUnitIds.isNotEmpty()
        val contextProvider = getContextService() as AppContextProvider
        val context: ContextWrapper = if (externalMediation) contextProvider.getActivity() ?: throw ActivityNotFoundException() else contextProvider.activityOrApp()
        (getPrivacySettings() as Helpers).getGdprConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setHasUserConsent(it, context)
        }
        (getPrivacySettings() as Helpers).getCcpaConsent("AppLovin")?.let {
            AppLovinPrivacySettings.setDoNotSell(it, context)
        }
        (getPrivacySettings() as Helpers).getConsentFromState("AppLovin")?.let {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(it, context)
        }

        val settings = AppLovinSdkSettings(context)
        settings.isMuted = false

        // Pass MAX ad units for initialization when they are registered
        if (externalMediation) {
            settings.setInitializationAdUnitIds(AppLovinErrors.adUnitIds)
        }

        sdk = AppLovinSdk.getInstance(appID, settings, context)
        // The provider name follows the same MAX-mode switch used for the context and
        // initialization ad units.
        sdk.setMediationProvider(if (externalMediation) "max" else "cas")
        // A null or empty user id is not passed to the SDK.
        getUserID()?.takeIf { it.isNotEmpty() }?.let {
            sdk.userIdentifier = it
        }

        // See if banner retry setting exists Register setting so we can modify it later
        var propertiesMap: Map<String, *>? = null
        try {
            val version = a_2.V.a().lowercase(Locale.ROOT)
            @Suppress("DiscouragedPrivateApi")
            val field = b_2::class.java.getDeclaredField("b")
            field.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            propertiesMap = field[null] as? Map<String, *>
            field.isAccessible = false
            if (propertiesMap == null) {
                warning("Internal AppLovin properties field name mismatch")
            }
        } catch (e: Throwable) {
            warning(e.toString())
        }
        if (propertiesMap != null) {
            bannerRetrySetting = findProperty<Int>("mra", propertiesMap)
            // Each key is looked up on its own, so a missing key only logs a warning in
            // findProperty and skips its own step.
            findProperty<Boolean>("auto_init_mediation_debugger", propertiesMap)?.let {
                sdk.coreSdk.L().a(it, false)
            }
        }

        // Targeting data
        val claritySDK = sdk.targetingData
        // Gender 1 maps to MALE and 2 to FEMALE; any other value leaves gender unset.
        if (CAS.userData.gender == 1) claritySDK.gender = AppLovinGender.MALE
        else if (CAS.userData.gender == 2) claritySDK.gender = AppLovinGender.FEMALE
        try {
            if (CAS.userData.age > 0) {
                // The birth year is the current year minus age, so an age of 30 stores the current
                // year minus 30; ages of 0 or less are skipped.
                claritySDK.yearOfBirth = Calendar.getInstance().get(Calendar.YEAR) - CAS.userData.age
            }
        } catch (e: Throwable) {
            warning(e.toString())
        }

        // Called last, so all settings, privacy flags and targeting are in place before
        // initialization; completion arrives in onSdkInitialized.
        sdk.initializeSdk(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> findProperty(key: String, propertiesMap: Map<String, *>): b_2<T>? {
        // Returns null with a warning when the key is absent or its value is not a b_2; the type
        // argument T is not checked at runtime.
        return (propertiesMap[key] as? b_2<T>).apply {
            if (this == null) warning("Internal AppLovin property with key [$key] not found.")
        }
    }

    // Disable automatic retries banner requests
    internal fun disableBannerRequestRetries() {
        // A non-null handle exists only after initMain has run, so sdk is always set whenever this
        // line reaches it.
        bannerRetrySetting?.let { sdk.coreSdk.L().a(it, -1) }
    }

    // AppLovinSdk.SdkInitializationListener
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        // Success is always reported with an empty message; the configuration is not inspected.
        onInitialized(true, "")
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        // Both setters read sdk, so calling either before initMain throws.
        sdk.settings.isMuted = muted
    }

    override fun onDebugModeChanged(debugMode: Boolean) {
        sdk.settings.isVerboseLogging = debugMode
    }
}
