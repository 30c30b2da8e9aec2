// Stand-in for the myTarget SDK's banner view (see h7/MyTargetAds.kt): for a positive slot id it
// loads an empty banner, reporting to its listener; c is its bid configuration and c() loads it,
// a() destroys.
package com.my.target.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import adnetworks.BlankAd
import com.my.target.common.CustomParams

class MyTargetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var slotId = 0
    private var listener: b_2? = null
    val customParams = CustomParams()
    @JvmField val c = Config()

    class Config {
        var bidId: String? = null
            private set

        fun setBidId(bidId: String) {
            this.bidId = bidId
        }

        fun setRefreshAd(refresh: Boolean) {}
    }

    class a_2 private constructor(val width: Int, val height: Int) {
        companion object {
            @JvmField val f = a_2(320, 50)
            @JvmField val g = a_2(300, 250)
            @JvmField val h = a_2(728, 90)
        }
    }

    interface b_2 {
        fun onLoad(view: MyTargetView)
        fun onNoAd(reason: String, view: MyTargetView)
        fun onShow(view: MyTargetView)
        fun onClick(view: MyTargetView)
    }

    fun setSlotId(slotId: Int) {
        this.slotId = slotId
    }

    fun setAdSize(size: a_2) {}

    fun setRefreshAd(refresh: Boolean) {}

    fun setListener(listener: b_2?) {
        this.listener = listener
    }

    /** Loads the banner. */
    fun c() = BlankAd.answer { if (slotId > 0) listener?.onLoad(this) else listener?.onNoAd("No ad for slot $slotId", this) }

    /** Destroys the banner. */
    fun a() {
        listener = null
    }
}
