/*
 * Writes parts of an OpenRTB-style bid request into a JSONStringer: app, device, floor, screen
 * size in dp, auction settings, regulations and user fields. Each method emits key/value pairs
 * into an object the caller has already opened, and it opens and closes the nested geo and ext
 * objects itself. Values come from DeviceInfo, CAS.userData and CAS.settings, and the connection
 * type is cached in DeviceInfo for a minute once known.
 */
package com.cleversolutions.internal.bidding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.cleversolutions.ads.android.CAS
import com.cleversolutions.internal.mediation.AdapterRegistry
import com.cleversolutions.internal.mediation.UnitTimeout
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Helpers
import kotlin.math.roundToInt
import kotlin.reflect.o_2
import org.json.JSONStringer

class BidRequestWriter(val context: Context) : UnitTimeout() {

    /** The minimum bid price sent as bidfloor */
    var bidFloor: Double = 0.0

    /**
     * The store URL is built from the package name; name and ver are left out when they are empty.
     */
    fun writeApp(stringer: JSONStringer) {
        val packageName = context.applicationContext.packageName
        stringer.key("bundle").value(packageName)
        stringer.key("storeurl").value("https://play.google.com/store/apps/details?id=$packageName")
        stringer.key("privacypolicy").value(1L) // 1 = Policy available
        if (DeviceInfo.appName.isNotEmpty()) {
            stringer.key("name").value(DeviceInfo.appName)
        }
        if (DeviceInfo.appVersion.isNotEmpty()) {
            stringer.key("ver").value(DeviceInfo.appVersion)
        }
    }

    /**
     * geo is always written, and stays empty when there is neither a location nor a country; w and
     * h here are raw pixels, unlike in writeScreen.
     */
    fun writeDevice(stringer: JSONStringer) {
        stringer.key("geo").`object`()
        val userGeo = CAS.userData.location
        if (userGeo != null) {
            stringer.key("lat").value(userGeo.latitude)
            stringer.key("lon").value(userGeo.longitude)
            stringer.key("accuracy").value(userGeo.accuracy)
            stringer.key("type").value(1L) // Type is GPS/Location service
        }
        if (DeviceInfo.userCountry.isNotEmpty()) {
            stringer.key("country").value(DeviceInfo.userCountry)
        }
        stringer.endObject()
        stringer.key("ua").value(DeviceInfo.userAgent)
        stringer.key("dnt").value(0L) // Do not track disabled
        stringer.key("lmt").value(if (DeviceInfo.limitAdTracking) 1L else 0L)
        stringer.key("ip").value(DeviceInfo.userIP)
        if (DeviceInfo.advertisingId.isNotEmpty()) {
            stringer.key("ifa").value(DeviceInfo.advertisingId)
        }
        stringer.key("devicetype").value(DeviceInfo.screenSize)
        stringer.key("make").value(Build.BRAND)
        stringer.key("model").value(Build.MODEL)
        stringer.key("os").value("Android")
        stringer.key("osv").value(Build.VERSION.RELEASE)
        stringer.key("language").value(Locale.getDefault().language)
        stringer.key("carrier").value(DeviceInfo.networkOperator)
        // Connection type is cached for a minute once known
        val currentTime = System.currentTimeMillis()
        val connectionType: Int
        if (currentTime < DeviceInfo.networkTypeExpiry) {
            connectionType = DeviceInfo.networkType
        } else {
            // The probe gives 2 for Wi-Fi, keeps 1 for Ethernet, and for cellular gives a
            // getFormatGroup value or 3; it gives 0 with no active network or another transport.
            // Below API 23 it reads NetworkInfo instead, and types that are neither Wi-Fi nor
            // Ethernet map through their subtype.
            try {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var type = 1 // Ethernet
                if (Build.VERSION.SDK_INT >= 23) {
                    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            type = 2
                        } else if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                type = try {
                                    val telephony = context.getSystemService(TelephonyManager::class.java)!!
                                    DeviceInfo.getFormatGroup(
                                        if (Build.VERSION.SDK_INT >= 24) telephony.dataNetworkType
                                        else telephony.networkType
                                    )
                                } catch (e: Throwable) {
                                    3 // Cellular, unknown generation
                                }
                            } else {
                                type = 0
                            }
                        }
                    } else {
                        type = 0
                    }
                } else {
                    val activeNetworkInfo = manager.activeNetworkInfo
                    if (activeNetworkInfo != null) {
                        val networkInfoType = activeNetworkInfo.type
                        if (networkInfoType == ConnectivityManager.TYPE_WIFI) {
                            type = 2
                        } else if (networkInfoType != ConnectivityManager.TYPE_ETHERNET) {
                            type = DeviceInfo.getFormatGroup(activeNetworkInfo.subtype)
                        }
                    } else {
                        type = 0
                    }
                }
                DeviceInfo.networkType = type
            } catch (e: Throwable) {
                o_2.V0(e, o_2.S0("Get ConnectivityManager failed", ": "), e)
            }
            // Only a non-zero type sets the expiry, so 0 is probed again on every call. Example:
            // Wi-Fi found at time t caches 2 until t + 60000 ms.
            if (DeviceInfo.networkType != 0) {
                DeviceInfo.networkTypeExpiry = currentTime + 60000L
            }
            connectionType = DeviceInfo.networkType
        }
        stringer.key("connectiontype").value(connectionType)
        val displayMetrics = context.resources.displayMetrics
        stringer.key("w").value(displayMetrics.widthPixels)
        stringer.key("h").value(displayMetrics.heightPixels)
    }

    /**
     * bidFloor defaults to 0.0 and is written as given, with USD as its currency.
     */
    fun writeBidFloor(stringer: JSONStringer) {
        stringer.key("bidfloor").value(bidFloor)
        stringer.key("bidfloorcur").value("USD")
        // secure is the complement of cleartextPermitted: 1 gives 0 and 0 gives 1.
        stringer.key("secure").value(1 - DeviceInfo.cleartextPermitted)
    }

    /**
     * Converts pixels to dp by dividing by density and rounding. Example: 1080 px at density 2.625
     * gives 411.43, written as 411.
     */
    fun writeScreen(stringer: JSONStringer) {
        val displayMetrics = context.resources.displayMetrics
        val scale = displayMetrics.density
        stringer.key("w").value((displayMetrics.widthPixels / scale).roundToInt())
        stringer.key("h").value((displayMetrics.heightPixels / scale).roundToInt())
    }

    companion object {

        /**
         * The currency is written as a one-element array; test is added only when testMode is
         * exactly true.
         */
        fun writeAuction(stringer: JSONStringer) {
            stringer.key("cur").array().value("USD").endArray()
            stringer.key("tmax").value(2000L) // Max timeout in ms
            if (AdapterRegistry.testMode == true) {
                stringer.key("test").value(1L) // Test mode enable
            }
        }

        /**
         * coppa is written only for consentState 1 or 2, and gdpr only when consentStatus is
         * non-zero.
         */
        fun writeRegulation(stringer: JSONStringer) {
            val settings = CAS.settings
            when (Helpers.consentState) {
                1 -> stringer.key("coppa").value(1L) // App directed
                2 -> stringer.key("coppa").value(0L) // Not app directed
            }
            stringer.key("ext").`object`()
            if (settings.consentStatus() != 0) {
                stringer.key("gdpr").value(1L) // GDPR applies
            }
            stringer.key("us_privacy") // US-CCPA Consent string
            // The key is written before the value is chosen, so every branch of the when below
            // must write exactly one value to keep the JSONStringer valid.
            var ccpaStatus = 0
            if (Helpers.consentMode != "none") {
                val status = Helpers.ccpaStatus
                // Status 0 with consentState equal to 1 counts as 1. Status -1 keeps 0, which
                // writes "1---".
                if (status == 0 && Helpers.consentState == 1) {
                    ccpaStatus = 1
                } else if (status != -1) {
                    ccpaStatus = status
                }
            }
            // Example: a consentMode other than none with ccpaStatus 2 writes 1YN-; any result
            // other than 1 or 2 writes 1---.
            when (ccpaStatus) {
                1 -> stringer.value("1YY-")
                2 -> stringer.value("1YN-")
                else -> stringer.value("1---")
            }
            stringer.endObject()
        }

        /**
         * gender appears only for 1 or 2; yob is the current calendar year minus age and is
         * written only for a positive age. Example: age 30 in year Y gives Y - 30.
         */
        fun writeUser(stringer: JSONStringer) {
            val userData = CAS.userData
            when (userData.gender) {
                1 -> stringer.key("gender").value("M")
                2 -> stringer.key("gender").value("F")
            }
            if (userData.age > 0) try {
                val calendar = Calendar.getInstance()
                stringer.key("yob").value(calendar[Calendar.YEAR] - userData.age)
            } catch (e: Throwable) {
                o_2.V0(e, o_2.S0("Calculate User year of birth failed", ": "), e)
            }
            stringer.key("ext").`object`()
            // consent maps status 1 to 1 and status 2 to 0; any other status leaves ext empty.
            when (CAS.settings.consentStatus()) {
                1 -> stringer.key("consent").value(1L)
                2 -> stringer.key("consent").value(0L)
            }
            stringer.endObject()
        }
    }
}
