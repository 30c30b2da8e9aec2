// Stand-in for the Tapjoy SDK (not served; an ad network is not rebuilt): it connects with an SDK
// key, gives a placement for a name, fills its content request once connected, and shows a blank
// full-screen ad, reporting through the listeners the adapter set.
package com.tapjoy

import android.app.Activity
import android.content.Context
import adnetworks.BlankAd

object Tapjoy {
    private var connected = false
    private var activity: Activity? = null

    /**
     * Any non-empty key connects, without contacting a server, while the Tapjoy SDK connects over
     * the network and can fail even with a key.
     */
    @JvmStatic
    fun connect(context: Context, sdkKey: String, listener: TJConnectListener) {
        connected = sdkKey.isNotEmpty()
        BlankAd.answer { if (connected) listener.onConnectSuccess() else listener.onConnectFailure() }
    }

    @JvmStatic
    fun isConnected() = connected

    @JvmStatic
    fun getVersion(): String = "12.11.1"

    @JvmStatic
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    internal fun activity() = activity

    /** The placement of that name; none for an empty name. */
    @JvmStatic
    fun getPlacement(name: String, listener: TJPlacementListener): TJPlacement? =
        if (name.isEmpty()) null else TJPlacement(name, listener)
}

interface TJConnectListener {
    fun onConnectSuccess()
    fun onConnectFailure()
}

class TJError(val code: Int, val message: String)

class TJActionRequest

class TJPlacement internal constructor(val name: String, private val listener: TJPlacementListener) {
    private var videoListener: TJPlacementVideoListener? = null
    var isContentAvailable = false
        private set
    var isContentReady = false
        private set

    fun setVideoListener(listener: TJPlacementVideoListener?) {
        videoListener = listener
    }

    /**
     * Once connected, every request here has content, while the real SDK can report request
     * success with no content available.
     */
    fun requestContent() {
        BlankAd.answer {
            if (!Tapjoy.isConnected()) listener.onRequestFailure(this, TJError(0, "Tapjoy is not connected"))
            else {
                isContentAvailable = true
                listener.onRequestSuccess(this)
                isContentReady = true
                listener.onContentReady(this)
            }
        }
    }

    fun showContent() {
        val activity = Tapjoy.activity() ?: return
        isContentReady = false
        BlankAd.show(activity, {
            listener.onContentShow(this)
            videoListener?.onVideoStart(this)
        }, {
            videoListener?.onVideoComplete(this)
            listener.onContentDismiss(this)
        })
    }
}

interface TJPlacementListener {
    fun onRequestSuccess(ad: TJPlacement?)
    fun onRequestFailure(ad: TJPlacement?, error: TJError?)
    fun onContentReady(ad: TJPlacement?)
    fun onContentShow(ad: TJPlacement?)
    fun onContentDismiss(ad: TJPlacement?)
    fun onPurchaseRequest(requester: TJPlacement?, actionId: TJActionRequest?, productId: String?)
    fun onRewardRequest(requester: TJPlacement?, actionId: TJActionRequest?, productId: String?, quantity: Int)
    fun onClick(ad: TJPlacement?)
}

interface TJPlacementVideoListener {
    fun onVideoStart(ad: TJPlacement?)
    fun onVideoError(ad: TJPlacement?, errorMessage: String?)
    fun onVideoComplete(ad: TJPlacement?)
}
