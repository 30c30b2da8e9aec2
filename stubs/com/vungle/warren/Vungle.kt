// Stand-in for the Vungle SDK (not served; an ad network is not rebuilt), with its R8 names the
// first commit's Vungle agents use: it initialises with an app id, loads an ad for a placement once
// initialised (else exception 9, not initialised; an empty placement 13, invalid placement), and
// plays a blank full-screen ad or gives an empty banner view, reporting through the callbacks the
// agent gave.
package com.vungle.warren

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import adnetworks.BlankAd
import com.vungle.warren.error.VungleException

object Vungle {
    private var appId: String? = null
    private var activity: Activity? = null
    private val loaded = HashSet<String>()

    @JvmStatic
    fun init(appId: String, context: Context, callback: InitCallback) {
        this.appId = appId
        BlankAd.answer { if (appId.isNotEmpty()) callback.onSuccess() else callback.onError(VungleException(6)) }
    }

    /** The activity that shows full-screen ads, which the adapter keeps current. */
    @JvmStatic
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /** Why a placement can't load, or null. */
    internal fun loadError(placementId: String?): VungleException? = when {
        appId.isNullOrEmpty() -> VungleException(9)
        placementId.isNullOrEmpty() -> VungleException(13)
        else -> null
    }

    @JvmStatic
    fun canPlayAd(placementId: String, markup: String?): Boolean = placementId in loaded

    @JvmStatic
    fun loadAd(placementId: String, markup: String?, config: AdConfig, callback: z_2) {
        val error = loadError(placementId)
        BlankAd.answer {
            if (error != null) callback.onError(placementId, error)
            else {
                loaded.add(placementId)
                callback.onAdLoad(placementId)
            }
        }
    }

    @JvmStatic
    fun playAd(placementId: String, markup: String?, config: AdConfig, callback: n0_2) {
        val activity = activity
        if (activity == null || !loaded.remove(placementId)) {
            callback.onError(placementId, VungleException(10))
            return
        }
        BlankAd.show(activity, {
            callback.onAdStart(placementId)
            callback.onAdViewed(placementId)
        }, {
            callback.onAdRewarded(placementId)
            callback.onAdEnd(placementId, true, false)
            callback.onAdEnd(placementId)
        })
    }

    /** A bid token for the placement once initialised. */
    @JvmStatic
    fun getAvailableBidTokens(context: Context, placementId: String?, size: Int): String? =
        if (loadError(placementId) == null) "token-$appId-$placementId" else null
}

interface InitCallback {
    fun onSuccess()
    fun onError(exception: VungleException)
}

class AdConfig {
    private var muted = false

    /** Mutes the ad's sound. */
    fun c(muted: Boolean) {
        this.muted = muted
    }

    enum class AdSize { VUNGLE_MREC, BANNER, BANNER_SHORT, BANNER_LEADERBOARD }
}

/** Load callback. */
interface z_2 {
    fun onAdLoad(placementId: String?)
    fun onError(placementId: String?, exception: VungleException?)
}

/** Play callback. */
interface n0_2 {
    fun creativeId(creativeId: String?)
    fun onAdStart(placementId: String?)
    fun onAdEnd(placementId: String?, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean)
    fun onAdEnd(placementId: String?)
    fun onAdClick(placementId: String?)
    fun onAdRewarded(placementId: String?)
    fun onAdLeftApplication(placementId: String?)
    fun onError(placementId: String?, exception: VungleException?)
    fun onAdViewed(placementId: String?)
}

/** A banner's config: its size. */
class l_2(val size: AdConfig.AdSize)

/** A banner view: empty; h marks it handed to the app, f finished, k its play callback. */
class b2_2 internal constructor(context: Context, val placementId: String, @JvmField var k: n0_2?) : FrameLayout(context) {
    @JvmField var f = false
    @JvmField var h = false
    private var visibleAd = false

    fun setAdVisibility(visible: Boolean) {
        visibleAd = visible
    }

    /** Renders the banner: it counts as viewed. */
    fun c() {
        k?.onAdStart(placementId)
        k?.onAdViewed(placementId)
    }

    /** Destroys the banner. */
    fun b(destroyed: Boolean) {
        f = destroyed
        removeAllViews()
    }
}

/** Banners: loading (c) and getting the loaded view (b). */
object m_2 {
    private var context: Context? = null

    @JvmStatic
    fun attach(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun c(placementId: String, markup: String?, config: l_2, callback: z_2) = Vungle.loadAd(placementId, markup, AdConfig(), callback)

    @JvmStatic
    fun b(placementId: String, markup: String?, config: l_2, callback: n0_2): b2_2? {
        val context = context ?: return null
        return b2_2(context, placementId, callback)
    }
}
