// Stand-in for the Mintegral SDK (not served; an ad network is not rebuilt), which fills only
// from bids: once initialised, a bid request for a placement and unit is answered with a bid at the
// request's floor and a token, a handler loads the ad of a token that was bid, and shows a blank
// full-screen ad or an empty banner view, reporting through the listeners the agent set.
package com.mbridge.msdk.out

import android.content.Context
import android.widget.FrameLayout
import adnetworks.BlankAd

interface SDKInitStatusListener {
    fun onInitSuccess()
    fun onInitFail(message: String?)
}

class MBridgeSDK internal constructor() {
    /** Initialises with the app id and key. */
    fun init(appId: String, appKey: String, context: Context, listener: SDKInitStatusListener) {
        MBridgeSDKFactory.initialized = appId.isNotEmpty() && appKey.isNotEmpty()
        BlankAd.answer { if (MBridgeSDKFactory.initialized) listener.onInitSuccess() else listener.onInitFail("App id or key is empty") }
    }
}

object MBridgeSDKFactory {
    internal var initialized = false
    internal var issued = 0
    internal val tokens = HashSet<String>()
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK() = sdk

    /** Answers a load from a bid token: loaded when the token was bid, else the failure message. */
    internal fun loadFromBid(token: String?, loaded: () -> Unit, failed: (String) -> Unit) {
        val bid = token != null && tokens.remove(token)
        BlankAd.answer { if (bid) loaded() else failed("EXCEPTION_RETURN_EMPTY: no bid for token '$token'") }
    }
}

/** A placement and unit, and the token of the bid to load. */
class MBridgeIds(val placementId: String, val unitId: String) {
    var bidToken: String? = ""
}

class RewardInfo(val isCompleteView: Boolean, val rewardName: String, val rewardAmount: String)

class BannerSize(val type: Int, val width: Int, val height: Int)

interface BannerAdListener {
    fun onLoadFailed(id: MBridgeIds?, message: String?)
    fun onLoadSuccessed(id: MBridgeIds?)
    fun onLogImpression(id: MBridgeIds?)
    fun onClick(id: MBridgeIds?)
    fun onLeaveApp(id: MBridgeIds?)
    fun showFullScreen(id: MBridgeIds?)
    fun closeFullScreen(id: MBridgeIds?)
    fun onCloseBanner(id: MBridgeIds?)
}

class MBBannerView(context: Context) : FrameLayout(context) {
    private var ids: MBridgeIds? = null
    private var listener: BannerAdListener? = null
    var requestId: String? = null
        private set

    fun init(size: BannerSize, placementId: String, unitId: String) {
        ids = MBridgeIds(placementId, unitId)
    }

    fun setRefreshTime(seconds: Int) {}

    fun setAllowShowCloseBtn(allow: Boolean) {}

    fun setBannerAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    fun loadFromBid(token: String?) = MBridgeSDKFactory.loadFromBid(token, {
        requestId = token
        listener?.onLoadSuccessed(ids)
    }, { listener?.onLoadFailed(ids, it) })

    fun release() {
        listener = null
    }
}

interface RewardVideoListener {
    fun onLoadSuccess(id: MBridgeIds?)
    fun onVideoLoadSuccess(id: MBridgeIds?)
    fun onVideoLoadFail(id: MBridgeIds?, message: String?)
    fun onAdShow(id: MBridgeIds?)
    fun onAdClose(id: MBridgeIds?, info: RewardInfo)
    fun onShowFail(id: MBridgeIds?, message: String?)
    fun onVideoAdClicked(id: MBridgeIds?)
    fun onVideoComplete(id: MBridgeIds?)
    fun onEndcardShow(id: MBridgeIds?)
}

/** What the full-screen handlers share: their ids, the bid they loaded, and the blank ad. */
abstract class MBBidHandler(private val context: Context, placementId: String, unitId: String) {
    protected val ids = MBridgeIds(placementId, unitId)
    var requestId: String? = null
        private set
    val isBidReady: Boolean get() = requestId != null

    protected fun load(token: String?, loaded: () -> Unit, failed: (String) -> Unit) =
        MBridgeSDKFactory.loadFromBid(token, {
            requestId = token
            loaded()
        }, failed)

    protected fun showBlank(shown: () -> Unit, closed: () -> Unit) {
        val activity = context as? android.app.Activity ?: return
        requestId = null
        BlankAd.show(activity, shown, closed)
    }
}

class MBBidRewardVideoHandler(context: Context, placementId: String, unitId: String) : MBBidHandler(context, placementId, unitId) {
    private var listener: RewardVideoListener? = null

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    fun loadFromBid(token: String?) = load(token, {
        listener?.onLoadSuccess(ids)
        listener?.onVideoLoadSuccess(ids)
    }, { listener?.onVideoLoadFail(ids, it) })

    fun showFromBid() = showBlank({ listener?.onAdShow(ids) }, {
        listener?.onVideoComplete(ids)
        listener?.onAdClose(ids, RewardInfo(true, "reward", "1"))
    })
}
