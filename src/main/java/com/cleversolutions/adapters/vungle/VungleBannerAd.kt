/*
 * Loads and places a Vungle banner, keeping one registered instance per placement id in
 * VungleHelper.bannerInstances as a weak reference. onShowStarted checks that registry and starts
 * the SDK request. onAdLoad releases a banner still held by a busy instance, stores the view
 * returned by the SDK, registers this instance, creates an empty FrameLayout container and reports
 * the load. The busy flag is cleared on registration and set in onCreateView, and other instances
 * read it to decide whether they may take over the placement. The banner is added to the container
 * only later, in onStop, while pendingShow is still set.
 */
package com.cleversolutions.adapters.vungle

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cleversolutions.ads.mediation.ViewAgent
import com.vungle.warren.AdConfig
import com.vungle.warren.b2_2
import com.vungle.warren.error.VungleException
import com.vungle.warren.l_2
import com.vungle.warren.m_2
import com.vungle.warren.n0_2
import com.vungle.warren.z_2
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class VungleBannerAd(
    private val placementId: String, private val appId: String
) : ViewAgent(), z_2, n0_2 {

    private var container: FrameLayout? = null
    private var bannerView: b2_2? = null

    /**
     * Starts as the placement id and is replaced in creativeId, so getLabel reports the creative
     * once the SDK supplies one.
     */
    private var creative: String? = placementId
    /**
     * Set when onAdLoad starts building a banner. Errors clear it, and so does onStop once the
     * banner is attached, so the view is added to the container only once.
     */
    private var pendingShow = false
    /**
     * False while this instance is registered but its banner has not gone through onCreateView.
     * Another instance that finds it false posts error 8 instead of taking over the placement.
     */
    private val busy = AtomicBoolean(false)

    override fun getLabel(): String? = creative

    override fun getAdapterVersion(): String = "6.12.1"

    override fun loadAd() {
        postShowStarted()
    }

    override fun onShowStarted() {
        val instances = VungleHelper.bannerInstances
        val current = instances[placementId]?.get()
        // A registered instance that is not busy blocks a new request. VungleException(8) goes
        // through VungleHelper.reportError, which posts "Instance already presenting or loading".
        if (current != null && !current.busy.get()) {
            VungleHelper.reportError(this, VungleException(8))
            return
        }
        // sizeType 0, 1 and 2 map to BANNER, BANNER_LEADERBOARD and VUNGLE_MREC. Any other value,
        // including a negative one, falls back to BANNER_SHORT. onAdLoad repeats the same mapping.
        val size = when (sizeType) {
            0 -> AdConfig.AdSize.BANNER
            1 -> AdConfig.AdSize.BANNER_LEADERBOARD
            2 -> AdConfig.AdSize.VUNGLE_MREC
            else -> AdConfig.AdSize.BANNER_SHORT
        }
        m_2.c(
            placementId,
            appId,
            l_2(size),
            this
        )
    }

    override val view: View?
        get() = container

    override fun onCreateView() {
        busy.set(true)
    }

    override fun onStop() {
        val banner = bannerView
        // container!! relies on onAdLoad assigning the container in the same step that stores
        // bannerView while pendingShow is true.
        if (banner != null && pendingShow) {
            val wrapper = container!!
            banner.setAdVisibility(true)
            wrapper.addView(banner)
            banner.c()
            pendingShow = false
        }
    }

    override fun onDestroy(oldView: Any?) {
        val instances = VungleHelper.bannerInstances
        // Only the instance registered for this placement clears the registry entry and releases
        // the old view. The container is emptied and dropped in every case.
        if (instances[placementId]?.get() == this) {
            instances[placementId] = null
            if (oldView is b2_2) {
                oldView.b(true)
                oldView.f = true
                oldView.k = null
            }
        }
        container?.removeAllViews()
        container = null
    }

    override fun onAdLoad(placementId: String?) {
        // Callbacks for other placement ids are logged and ignored.
        if (placementId != this.placementId) {
            logError("Loaded wrong Ad format placement: " + placementId)
            return
        }
        val instances = VungleHelper.bannerInstances
        // Release the banner still held by another instance of this placement
        val target = instances[this.placementId]?.get()
        // If an instance holding this placement is not busy, the load is refused with error 8. If
        // it is busy, its banner view is released and the entry cleared so this instance can take
        // over. On a reload, the target can be this same instance.
        if (target != null) {
            if (!target.busy.get()) {
                VungleHelper.reportError(
                    this,
                    VungleException(8)
                )
                return
            } else {
                val oldView = target.bannerView
                if (oldView != null) {
                    oldView.b(true)
                    oldView.f = true
                    oldView.k = null
                } else {
                    logError("Banner is presented but instance is null")
                }
                instances[this.placementId] = null
            }
        }
        pendingShow = true
        var adView: b2_2? = null
        // A VungleException goes through onError, which clears pendingShow; any other throwable
        // clears it directly. Either way, the check below then skips registration.
        try {
            val size = when (sizeType) {
                0 -> AdConfig.AdSize.BANNER
                1 -> AdConfig.AdSize.BANNER_LEADERBOARD
                2 -> AdConfig.AdSize.VUNGLE_MREC
                else -> AdConfig.AdSize.BANNER_SHORT
            }
            adView = m_2.b(
                this.placementId,
                appId,
                l_2(size),
                this
            )
        } catch (error: VungleException) {
            onError(this.placementId, error)
        } catch (error: Throwable) {
            pendingShow = false
            postAction(error.toString(), 0, -1f)
        }
        // Registration needs both a returned view and pendingShow still true. That also excludes
        // the case where an onError for this placement cleared pendingShow during creation.
        if (adView != null && pendingShow) {
            bannerView = adView
            adView.h = true
            instances[this.placementId] = WeakReference(this)
            busy.set(false)
            val wrapper = FrameLayout(context)
            wrapper.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container = wrapper
            onAdLoaded()
        }
    }

    override fun isReady(): Boolean = super.isReady() && bannerView != null

    /**
     * Errors for other placement ids are ignored. A matching error also cancels a pending
     * attachment in onStop.
     */
    override fun onError(placementId: String?, exception: VungleException?) {
        if (placementId == this.placementId) {
            pendingShow = false
            VungleHelper.reportError(this, exception)
        }
    }

    override fun creativeId(creativeId: String?) {
        creative = creativeId
    }

    override fun onAdStart(placementId: String?) {
        // NOP
    }

    override fun onAdEnd(placementId: String?) {
        // NOP
    }

    override fun onAdEnd(placementId: String?, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
        // NOP
    }

    override fun onAdViewed(placementId: String?) {
        // NOP
    }

    override fun onAdLeftApplication(placementId: String?) {
        // NOP
    }

    override fun onAdRewarded(placementId: String?) {
        // NOP
    }

    override fun onAdClick(placementId: String?) {
        if (placementId == this.placementId) onAdClicked()
    }

    /**
     * Passes the banner view to callOnMainThread and clears it, so isReady becomes false. The
     * registry entry is left to onDestroy.
     */
    override fun dispose() {
        super.dispose()
        callOnMainThread(bannerView)
        bannerView = null
    }
}
