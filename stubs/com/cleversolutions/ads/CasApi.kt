// Stand-in for the public types of the ad-mediation SDK (not served by any registry) that the
// first commit's mediation core and the app's AdsManager call: plain holders, called members only.
package com.cleversolutions.ads

import android.app.Activity
import android.content.Context
import android.location.Location
import com.dalnolor.haby.words.android.domain.DisplayCallback
import com.dalnolor.haby.words.android.presentation.MainActivity

enum class AdType {
    Banner, Interstitial, Rewarded, Native, None;

    /** The placement bit: banner 1, interstitial 2, rewarded 4, native 8. */
    fun toFlag(): Int = when (this) {
        Banner -> 1
        Interstitial -> 2
        Rewarded -> 4
        Native -> 8
        None -> 0
    }
}

interface AdCallback {
    fun onShown(ad: AdUnit)
    fun onShowFailed(message: String)
    fun onClosed()
    fun onComplete()
    fun onClicked()
}

/** An AdCallback that also hears of each impression's revenue. */
interface AdRevenueCallback : AdCallback {
    fun onRevenuePaid(ad: AdUnit)
}

interface AdLoadCallback {
    fun onAdLoaded(type: AdType)
    fun onAdFailedToLoad(type: AdType, error: String?)
}

interface AdEventListener {
    fun onEvent()
}

/** Result of the mediation start, handed to each InitializationListener. */
class InitializationData(val manager: AdsManager) {
    override fun toString(): String = "InitializationData(managerId=${manager.managerId})"
}

interface InitializationListener {
    fun onCASInitialized(it: InitializationData)
}

/** The mediation manager the builder starts. */
interface AdsManager {
    val managerId: String
    fun isEnabled(type: AdType): Boolean
    fun isInterstitialReady(): Boolean
    fun showInterstitial(activity: Activity, callback: AdCallback?)
    fun showRewardedAd(activity: MainActivity, callback: DisplayCallback?)
}

/** The manager an app-open ad agent belongs to. */
interface AdManager

/** A load error by its code. */
class AdError(val code: Int)

/** Content of the SDK's own "last page" ad. */
class LastPageAdContent(
    val headline: String,
    val adText: String,
    val destinationURL: String,
    val imageURL: String,
    val iconURL: String
)

/** The SDK's settings; -1 means "not set" for the numbers. */
class AdSettings {
    /** Debug mode. */
    var d = false
    var bannerRefresh = -1
    var interInterval = -1
    var loadingMode = -1
    var collectAnalytics = false
    var allowInterForRew = true
    var interstitialFallback: Boolean? = null
    val testDeviceIDs = HashSet<String>()
    var consentStatus = 0

    fun consentStatus(): Int = consentStatus
}

/** What the app tells of its user. */
class UserData {
    var location: Location? = null
    var gender = 0
    var age = 0
}

/** A banner size in dp; mode 2 and 3 are the adaptive and smart kinds. */
class AdSize(val width: Int, val height: Int, val mode: Int = 0) {
    val heightOrNull: Int? get() = if (height > 0) height else null

    fun base(): AdSize? = when {
        mode == 0 -> this
        height >= 250 -> MEDIUM_RECTANGLE
        height >= 90 -> LEADERBOARD
        height >= 50 -> BANNER
        else -> null
    }

    fun toBaseSize(): AdSize? = base()

    fun widthPixels(context: Context): Int = (width * context.resources.displayMetrics.density).toInt()

    fun heightPixels(context: Context): Int = (height * context.resources.displayMetrics.density).toInt()

    override fun toString(): String = "(${width}x$height)"

    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LEADERBOARD = AdSize(728, 90)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
        @JvmField val MREC = MEDIUM_RECTANGLE
        @JvmField val ADAPTIVE = AdSize(320, 50, 2)
    }
}

typealias AdSize2 = AdSize
