/*
 * Keeps device, app and network facts as mutable process-wide fields. initialize applies the
 * remote-config values (IP, country, app name) on every call. The other lookups run only on the
 * first call, each in its own try, so one failing lookup leaves only its own field at a fallback.
 * getNetworkEcpm picks a per-format price for a network, and getFormatGroup maps format codes to
 * group numbers.
 */
package com.cleversolutions.internal.bidding

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.webkit.WebSettings
import androidx.annotation.WorkerThread
import com.cleversolutions.internal.AdsInternalConfig
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.URLEncoder
import java.util.Arrays
import java.util.Locale
import kotlin.jvm.internal.Helpers

internal object DeviceInfo {

    @JvmField
    var sessionCount = 0
    @JvmField
    var lastFetchTime = 0L

    /**
     * Filled from remote config, or else later by the IP lookup that initialize starts on another
     * thread.
     */
    @JvmField
    var userIP = ""
    @JvmField
    var userCountry = ""

    @JvmField
    var appName = ""
    @JvmField
    var appVersion = ""
    @JvmField
    var userAgent = ""
    @JvmField
    var advertisingId = ""
    @JvmField
    var limitAdTracking = false
    /**
     * Set to 1 when cleartext traffic is permitted on API 23 and above, otherwise 0.
     */
    @JvmField
    var cleartextPermitted = 0

    // Device type: 4 for regular screens, 5 for extra-large screens with common densities
    @JvmField
    var screenSize = 1 // Default until the display metrics are read

    @JvmField
    var networkOperator = ""

    /**
     * Guards the one-time part of initialize.
     */
    @JvmField
    var initialized = false

    /** The last connection type found, and until when it is reused. */
    @JvmField
    var networkType = 0
    @JvmField
    var networkTypeExpiry = 0L

    @WorkerThread
    @JvmStatic
    fun getNetworkEcpm(format: Int, network: String): Double {
        val mediation = AdapterRegistry.adapters?.get(network)
        if (mediation != null) {
            val vecpm: Float
            when (format) {
                1 -> vecpm = mediation.adTypeECPM[0]
                2 -> vecpm = mediation.adTypeECPM[1]
                4 -> vecpm = mediation.adTypeECPM[2]
                else -> return 0.001
            }
            if (vecpm > 0f) {
                return vecpm.toDouble()
            }
        }
        if (network == "AdMob") {
            return 0.001
        }
        return getNetworkEcpm(format, "AdMob") - 0.01
    }

    @JvmStatic
    fun initialize(context: Application, remoteData: AdsInternalConfig, managerId: String) {
        remoteData.userIP?.let {
            userIP = it
        }
        // A remote country is used as given. Otherwise a two-letter Location is converted to three
        // letters, so "US" becomes "USA". An empty Location leaves userCountry unchanged.
        remoteData.userCountry?.let {
            userCountry = it
        } ?: remoteData.Location?.let {
            if (it.isNotEmpty()) {
                userCountry = try {
                    Locale("en", it).isO3Country
                } catch (ex: Exception) {
                    Log.e("CAS", "Convert Country ISO code 2 to 3: " + ex.javaClass.name, ex)
                    ""
                }
            }
        }
        remoteData.appName?.let {
            appName = it
        }

        // Everything below runs only on the first call in the process.
        if (initialized) return
        initialized = true

        appVersion = try {
            // API 33 and above use the PackageInfoFlags overload, and older releases use the
            // int-flags form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0L)
                ).versionName ?: ""
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            }
        } catch (ex: Exception) {
            Log.e("CAS", "Get app version: " + ex.javaClass.name, ex)
            ""
        }

        userAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (ex: Exception) {
            Log.e("CAS", "Get user agent: " + ex.javaClass.name, ex)
            ""
        }

        cleartextPermitted = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted
            ) 1 else 0
        } catch (ignored: Throwable) {
            0
        }

        try {
            val metrics = context.resources.displayMetrics
            try {
                // An extra-large screen with medium, high, TV or extra-high density gives 5, and
                // any other screen gives 4. If reading the configuration fails, the field keeps
                // its previous value. If reading the metrics fails, it is reset to 1.
                screenSize = if ((context.resources.configuration.screenLayout
                            and Configuration.SCREENLAYOUT_SIZE_MASK)
                    == Configuration.SCREENLAYOUT_SIZE_XLARGE
                    && metrics.densityDpi in Arrays.asList(
                        DisplayMetrics.DENSITY_MEDIUM ,
                        DisplayMetrics.DENSITY_HIGH,
                        DisplayMetrics.DENSITY_TV,
                        DisplayMetrics.DENSITY_XHIGH
                    )
                ) 5 else 4
            } catch (ex: Throwable) {
                Log.e("CAS", "Get Screen config metrics: " + ex.javaClass.name, ex)
            }
        } catch (ex: Throwable) {
            screenSize = 1
            Log.e("CAS", "Get Display metrics: " + ex.javaClass.name, ex)
        }

        // With consent state 1, no advertising ID is read and tracking is marked limited.
        if (Helpers.getConsentState() == 1) {
            advertisingId = ""
            limitAdTracking = true
        } else {
            try {
                // If this lookup fails, advertisingId and limitAdTracking keep their previous
                // values.
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                limitAdTracking = info.isLimitAdTrackingEnabled
                advertisingId = info.id ?: ""
            } catch (ignored: Throwable) {
                Log.w("CAS", "Google Advertising ID is not available in this device.")
            }
        }

        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The operator name is recorded only on GSM phones and is form-encoded, so spaces
            // become '+'.
            if (tm.phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                networkOperator = URLEncoder.encode(tm.networkOperatorName, "UTF-8")
            }
        } catch (ex: Exception) {
            Log.e("CAS", "Get network operator name: " + ex.javaClass.name, ex)
        }

        // The IP lookup starts only when no IP is known yet, and it runs on a new thread so that
        // initialize does not wait for the network.
        if (userIP.isEmpty()) try {
            Thread(BackgroundTask(0)).start()
        } catch (ex: Throwable) {
            Log.e("CAS", "Call public API to find global IP: " + ex.javaClass.name, ex)
        }
    }

    @JvmStatic
    fun getFormatGroup(format: Int): Int {
        return when (format) {
            1, 2, 4, 7, 11, 16 -> 4
            3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> 5
            13, 18, 19 -> 6
            20 -> 7
            else -> 3
        }
    }
}
