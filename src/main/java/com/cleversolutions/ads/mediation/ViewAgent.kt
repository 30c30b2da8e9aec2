/*
 * Base class for agents that supply a View instead of showing a full-screen ad. init records the
 * manager's ad size and a base size type, and isReady also requires a non-null view. The
 * full-screen show, shown and close hooks are sealed as empty methods. Show failures go through
 * postAction, and onDestroy detaches the view from its parent on the main thread.
 */
package com.cleversolutions.ads.mediation

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdSize2
import com.cleversolutions.internal.mediation.AdapterBridge
import java.util.concurrent.atomic.AtomicBoolean

abstract class ViewAgent(var autoRemove: Boolean = true) : AdAgent() {

    val shownFlag = AtomicBoolean()
    var adSize = AdSize2.BANNER
        private set
    var sizeType = -1
        private set

    public fun setShown(shown: Boolean) {
        shownFlag.set(shown)
    }

    final override fun init(manager: AdapterBridge, revenue: Double, networkInfo: NetworkInfo2) {
        super.init(manager, revenue, networkInfo)
        manager.getAdSize()?.let {
            adSize = it
            // The base size maps to 0 for BANNER, 1 for MREC, 2 for ADAPTIVE, and -1 otherwise. If
            // the manager has no ad size, both fields keep their defaults.
            sizeType = when (it.toBaseSize()) {
                AdSize2.BANNER -> 0
                AdSize2.MREC -> 1
                AdSize2.ADAPTIVE -> 2
                else -> -1
            }
        }
    }

    @WorkerThread
    open fun onCreateView() {
        /* open function */
    }

    abstract val view: View?

    @WorkerThread
    override fun isReady(): Boolean {
        return super.isReady() && view != null
    }

    final override fun showAd() {
        /* empty body */
    }

    final override fun onAdShown() {
        /* set empty body for overdraw function */
    }

    final override fun onShowFailed(error: String) {
        // Reported through postAction with code 0 and time -1, rather than through the base
        // class's posted show-failed action.
        postAction(error, 0, -1f)
    }

    final override fun onAdClosed2() {
        /* set empty body for overdraw function */
    }

    @MainThread
    open fun onStart() {
        /* Open Function */
    }

    @MainThread
    open fun onStop() {
        /* Open Function */
    }

    @MainThread
    override fun onDestroy(value: Any?) {
        if (value is View) {
            (value.parent as? ViewGroup)?.let {
                it.removeView(value)
                logInfo("View removed from parent on Destroy")
            }
        }
    }

    fun getLayoutParams(): RelativeLayout.LayoutParams {
        // A known size type uses its base size. With -1, the stored adSize itself supplies the
        // pixel width and height.
        val size = when (sizeType) {
            0 -> AdSize2.BANNER
            1 -> AdSize2.MREC
            2 -> AdSize2.ADAPTIVE
            else -> adSize
        }
        return RelativeLayout.LayoutParams(
                size.widthPixels(context),
                size.heightPixels(context))
    }
}
