// Stand-in for Yandex Mobile Ads (not served; an ad network is not rebuilt): it initialises,
// fills a request for a unit id of its form ("R-M-..." or a "demo-" unit, else an invalid-request
// error), and shows a blank full-screen ad or an empty banner view, reporting through the
// listeners the adapter set.
package com.yandex.mobile.ads.common

import android.content.Context
import adnetworks.BlankAd

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: () -> Unit) = BlankAd.answer(listener)

    @JvmStatic
    fun getLibraryVersion(): String = "5.3.0"

    /** Answers a load of the unit: null when it can be filled, else the request error. */
    internal fun load(adUnitId: String?, loaded: () -> Unit, failed: (AdRequestError) -> Unit) {
        val valid = adUnitId != null && (adUnitId.startsWith("R-M-") || adUnitId.startsWith("demo-"))
        BlankAd.answer {
            if (valid) loaded() else failed(AdRequestError(2, "Invalid request: ad unit id '$adUnitId'"))
        }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** An impression's data, as the network's JSON. */
class ImpressionData(val rawData: String)

/** The listener calls the interstitial and the rewarded ad share. */
interface FullScreenAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdShown()
    fun onAdDismissed()
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(data: ImpressionData?)
}

/** What the interstitial and the rewarded ad share: their unit, listener and load. */
abstract class FullScreenAd<L : FullScreenAdEventListener>(private val context: Context) {
    private var adUnitId: String? = null
    protected var listener: L? = null
    var isLoaded = false
        private set

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun loadAd(request: AdRequest) = MobileAds.load(adUnitId, {
        isLoaded = true
        listener?.onAdLoaded()
    }, { listener?.onAdFailedToLoad(it) })

    /** Shows a blank ad; beforeDismiss runs as it closes. */
    protected fun showBlank(beforeDismiss: () -> Unit) {
        val activity = context as? android.app.Activity ?: return
        BlankAd.show(activity, {
            listener?.onAdShown()
            listener?.onImpression(ImpressionData("{\"ad_unit_id\":\"$adUnitId\"}"))
        }, {
            beforeDismiss()
            listener?.onAdDismissed()
        })
    }

    fun destroy() {
        listener = null
    }
}
