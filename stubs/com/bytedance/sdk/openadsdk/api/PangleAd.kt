// Stand-in for the Pangle SDK (not served; an ad network is not rebuilt): it initialises with an
// app id, loads an ad for a numeric slot id once initialised (else error 40006, slot id error),
// and shows a blank full-screen ad or gives an empty banner view, reporting through the listeners
// the agent set.
package com.bytedance.sdk.openadsdk.api

import android.app.Activity
import android.content.Context
import adnetworks.BlankAd
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/** A loaded ad's extra info: its slot as "tag_id". */
interface PangleAd {
    val mediaExtraInfo: Map<String, Any>?
}

/** A loaded ad's auction results. */
interface PAGClientBidding {
    fun win(price: Double)
    fun loss(price: Double, reason: String, bidder: String)
}

/** What the Pangle ads share: the slot, the auction results they were told, and the load. */
abstract class PAGAd(slotId: String) : PangleAd, PAGClientBidding {
    override val mediaExtraInfo: Map<String, Any> = mapOf("tag_id" to slotId)
    var auctionResult: String? = null
        private set

    override fun win(price: Double) {
        auctionResult = "win $price"
    }

    override fun loss(price: Double, reason: String, bidder: String) {
        auctionResult = "loss $price $reason $bidder"
    }

    companion object {
        /** Answers a load of the slot: the ad made for it, or the error code and message. */
        internal fun <T> load(slotId: String, ad: () -> T, loaded: (T) -> Unit, failed: (Int, String) -> Unit) {
            val ready = PAGSdk.isInitSuccess() && slotId.isNotEmpty() && slotId.all { it.isDigit() }
            BlankAd.answer { if (ready) loaded(ad()) else failed(40006, "Slot id error: '$slotId'") }
        }

        /** Shows a blank full-screen ad. */
        internal fun show(activity: Activity?, shown: () -> Unit, dismissed: () -> Unit) {
            if (activity != null) BlankAd.show(activity, shown, dismissed)
        }
    }
}

/** A load's answer. */
interface PAGLoadListener<T> {
    fun onAdLoaded(ad: T?)
    fun onError(code: Int, message: String?)
}

/** A full-screen ad's events. */
interface PAGAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
