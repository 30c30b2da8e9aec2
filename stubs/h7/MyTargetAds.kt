// Stand-in for the myTarget SDK's full-screen ads under the R8 names the first commit's myTarget
// agents use (not served; an ad network is not rebuilt): an ad for a positive slot id loads (else
// "no ad"), from a bid id or from its targeting, and shows blank full screen, reporting through the
// listener in e; b holds the loaded banner data, d(activity) shows, e() destroys.
package h7

import android.app.Activity
import android.content.Context
import adnetworks.BlankAd
import com.my.target.common.CustomParams

/** What the interstitial and the rewarded ad share. */
abstract class MyTargetFullScreenAd(val slotId: Int, context: Context) {
    @JvmField var b: String? = null
    val customParams = CustomParams()

    protected fun answer(loaded: () -> Unit, noAd: (String) -> Unit) =
        BlankAd.answer { if (slotId > 0) { b = "slot $slotId"; loaded() } else noAd("No ad for slot $slotId") }

    /** Loads from the targeting. */
    abstract fun load()

    /** Loads the won bid's ad. */
    fun c(bidId: String) = load()

    /** Destroys the ad. */
    fun e() {
        b = null
    }

    protected fun showBlank(activity: Activity, shown: () -> Unit, closed: () -> Unit) {
        b = null
        BlankAd.show(activity, shown, closed)
    }
}

class b_2(slotId: Int, context: Context) : MyTargetFullScreenAd(slotId, context) {
    @JvmField var e: b_3? = null

    interface b_3 {
        fun onLoad(ad: b_2)
        fun onNoAd(reason: String, ad: b_2)
        fun onClick(ad: b_2?)
        fun onDisplay(ad: b_2?)
        fun onDismiss(ad: b_2?)
        fun onVideoCompleted(ad: b_2?)
    }

    override fun load() = answer({ e?.onLoad(this) }, { e?.onNoAd(it, this) })

    fun d(activity: Activity) = showBlank(activity, { e?.onDisplay(this) }, {
        e?.onVideoCompleted(this)
        e?.onDismiss(this)
    })
}

/** A reward. */
class c_2(val type: String)

class d_2(slotId: Int, context: Context) : MyTargetFullScreenAd(slotId, context) {
    @JvmField var e: b_2? = null

    interface b_2 {
        fun onLoad(ad: d_2)
        fun onNoAd(reason: String, ad: d_2)
        fun onClick(ad: d_2?)
        fun onDisplay(ad: d_2?)
        fun onDismiss(ad: d_2?)
        fun onReward(reward: c_2, ad: d_2?)
    }

    override fun load() = answer({ e?.onLoad(this) }, { e?.onNoAd(it, this) })

    fun d(activity: Activity) = showBlank(activity, { e?.onDisplay(this) }, {
        e?.onReward(c_2("default"), this)
        e?.onDismiss(this)
    })
}
