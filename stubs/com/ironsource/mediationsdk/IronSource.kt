// Stand-in for ironSource's SDK entry point (not served; an ad network is not rebuilt): the
// ad-unit kinds that the first commit's ironSource event trackers read, and the calls its ironSource
// agents make. Once initialised with an app key it fills LevelPlay interstitial, rewarded and
// banner loads and demand-only loads of a named instance, shows a blank full-screen ad or gives an
// empty banner layout, and reports through the listeners the agents set.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout
import adnetworks.BlankAd
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener

class IronSource {
    /**
     * Lacks BANNER, which the real enum has.
     */
    enum class AD_UNIT { INTERSTITIAL, OFFERWALL, REWARDED_VIDEO }

    companion object {
        private var appKey: String? = null
        private var interstitialListener: LevelPlayInterstitialListener? = null
        private var rewardedListener: LevelPlayRewardedVideoManualListener? = null
        private var demandInterstitialListener: ISDemandOnlyInterstitialListener? = null
        private var demandRewardedListener: ISDemandOnlyRewardedVideoListener? = null
        private val impressionListeners = LinkedHashSet<ImpressionDataListener>()
        private val ready = HashSet<String>()

        private fun error(): IronSourceError? = if (appKey.isNullOrEmpty()) IronSourceError(508, "Init not finished") else null

        private fun info(instanceId: String) = AdInfo("auction-$instanceId", instanceId, "ironsource", 0.0, "")

        /** Shows a blank ad, telling the impression listeners once it is up. */
        private fun showBlank(instanceId: String, shown: () -> Unit, closed: () -> Unit) {
            val activity = ContextProvider.getInstance().currentActiveActivity ?: return
            BlankAd.show(activity, {
                shown()
                // Impression data here carries zero revenue, whereas the real SDK reports the
                // impression's estimated revenue.
                impressionListeners.toList().forEach { it.onImpressionSuccess(ImpressionData(instanceId, 0.0)) }
            }, closed)
        }

        @JvmStatic
        fun init(activity: Activity?, appKey: String) {
            // Any non-empty key counts as initialised at once, whereas the real SDK initialises
            // asynchronously.
            this.appKey = appKey
            activity?.let { ContextProvider.getInstance().updateActivity(it) }
        }

        @JvmStatic
        fun onPause(activity: Activity) {}

        @JvmStatic
        fun onResume(activity: Activity) = ContextProvider.getInstance().updateActivity(activity)

        @JvmStatic
        fun addImpressionDataListener(listener: ImpressionDataListener) {
            impressionListeners.add(listener)
        }

        @JvmStatic
        fun removeImpressionDataListener(listener: ImpressionDataListener) {
            impressionListeners.remove(listener)
        }

        @JvmStatic
        fun setLevelPlayInterstitialListener(listener: LevelPlayInterstitialListener?) {
            interstitialListener = listener
        }

        /** A LevelPlay load: ready once the SDK is initialised. */
        private fun loadLevelPlay(kind: String, loaded: (AdInfo) -> Unit, failed: (IronSourceError) -> Unit) {
            val error = error()
            // Once initialised, every LevelPlay load succeeds, whereas the real SDK can fail a
            // load with no fill.
            BlankAd.answer { if (error != null) failed(error) else ready.add(kind).also { loaded(info(kind)) } }
        }

        @JvmStatic
        fun loadInterstitial() = loadLevelPlay("interstitial", { interstitialListener?.onAdReady(it) }, { interstitialListener?.onAdLoadFailed(it) })

        @JvmStatic
        fun isInterstitialReady() = "interstitial" in ready

        @JvmStatic
        fun showInterstitial() {
            // With no ready ad this returns silently, whereas the real SDK reports the failure
            // through onAdShowFailed.
            if (!ready.remove("interstitial")) return
            val listener = interstitialListener
            showBlank("interstitial", {
                listener?.onAdOpened(info("interstitial"))
                listener?.onAdShowSucceeded(info("interstitial"))
            }, { listener?.onAdClosed(info("interstitial")) })
        }

        @JvmStatic
        fun setLevelPlayRewardedVideoManualListener(listener: LevelPlayRewardedVideoManualListener?) {
            rewardedListener = listener
        }

        @JvmStatic
        fun loadRewardedVideo() = loadLevelPlay("rewarded", { rewardedListener?.onAdReady(it) }, { rewardedListener?.onAdLoadFailed(it) })

        @JvmStatic
        fun isRewardedVideoAvailable() = "rewarded" in ready

        @JvmStatic
        fun showRewardedVideo() {
            if (!ready.remove("rewarded")) return
            val listener = rewardedListener
            showBlank("rewarded", { listener?.onAdOpened(info("rewarded")) }, {
                listener?.onAdRewarded(Placement("DefaultRewardedVideo"), info("rewarded"))
                listener?.onAdClosed(info("rewarded"))
            })
        }

        @JvmStatic
        fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity, size)

        @JvmStatic
        fun loadBanner(layout: IronSourceBannerLayout) {
            val error = error()
            BlankAd.answer {
                // A successful load adds no ad view to the layout, so the banner stays empty.
                if (error != null) layout.levelPlayBannerListener?.onAdLoadFailed(error)
                else layout.levelPlayBannerListener?.onAdLoaded(info("banner"))
            }
        }

        @JvmStatic
        fun destroyBanner(layout: IronSourceBannerLayout) {
            layout.isDestroyed = true
        }

        @JvmStatic
        fun setISDemandOnlyInterstitialListener(listener: ISDemandOnlyInterstitialListener?) {
            demandInterstitialListener = listener
        }

        @JvmStatic
        fun setISDemandOnlyRewardedVideoListener(listener: ISDemandOnlyRewardedVideoListener?) {
            demandRewardedListener = listener
        }

        /** A demand-only instance loads once the SDK is initialised and the id is not empty. */
        private fun loadDemandOnly(kind: String, instanceId: String?, loaded: (String?) -> Unit, failed: (String?, IronSourceError) -> Unit) {
            val error = error() ?: if (instanceId.isNullOrEmpty()) IronSourceError(510, "Empty instance id") else null
            BlankAd.answer {
                if (error != null) failed(instanceId, error) else ready.add("$kind $instanceId").also { loaded(instanceId) }
            }
        }

        @JvmStatic
        fun loadISDemandOnlyInterstitial(activity: Activity, instanceId: String?) = loadDemandOnly("interstitial", instanceId,
            { demandInterstitialListener?.onInterstitialAdReady(it) }, { id, e -> demandInterstitialListener?.onInterstitialAdLoadFailed(id, e) })

        @JvmStatic
        fun isISDemandOnlyInterstitialReady(instanceId: String?) = "interstitial $instanceId" in ready

        @JvmStatic
        fun showISDemandOnlyInterstitial(instanceId: String?) {
            if (!ready.remove("interstitial $instanceId")) return
            val listener = demandInterstitialListener
            showBlank(instanceId.orEmpty(), { listener?.onInterstitialAdOpened(instanceId) }, { listener?.onInterstitialAdClosed(instanceId) })
        }

        @JvmStatic
        fun loadISDemandOnlyRewardedVideo(activity: Activity, instanceId: String?) = loadDemandOnly("rewarded", instanceId,
            { demandRewardedListener?.onRewardedVideoAdLoadSuccess(it) }, { id, e -> demandRewardedListener?.onRewardedVideoAdLoadFailed(id, e) })

        @JvmStatic
        fun isISDemandOnlyRewardedVideoAvailable(instanceId: String?) = "rewarded $instanceId" in ready

        @JvmStatic
        fun showISDemandOnlyRewardedVideo(instanceId: String?) {
            if (!ready.remove("rewarded $instanceId")) return
            val listener = demandRewardedListener
            showBlank(instanceId.orEmpty(), { listener?.onRewardedVideoAdOpened(instanceId) }, {
                // The reward always comes just before onRewardedVideoAdClosed here, whereas the
                // real SDK may send it before or after the close.
                listener?.onRewardedVideoAdRewarded(instanceId)
                listener?.onRewardedVideoAdClosed(instanceId)
            })
        }

        @JvmStatic
        fun createBannerForDemandOnly(activity: Activity, size: ISBannerSize) = ISDemandOnlyBannerLayout(activity, size)

        @JvmStatic
        fun loadISDemandOnlyBanner(activity: Activity, layout: ISDemandOnlyBannerLayout, instanceId: String?) = loadDemandOnly("banner", instanceId,
            { layout.bannerDemandOnlyListener?.onBannerAdLoaded(it) }, { id, e -> layout.bannerDemandOnlyListener?.onBannerAdLoadFailed(id, e) })

        @JvmStatic
        fun destroyISDemandOnlyBanner(instanceId: String?) {
            ready.remove("banner $instanceId")
        }
    }
}

class ISBannerSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = ISBannerSize(320, 50)
        @JvmField val LARGE = ISBannerSize(320, 90)
        @JvmField val RECTANGLE = ISBannerSize(300, 250)
    }
}

class IronSourceBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {
    var levelPlayBannerListener: LevelPlayBannerListener? = null
    var isDestroyed = false
        internal set
}

class ISDemandOnlyBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity) {
    var bannerDemandOnlyListener: ISDemandOnlyBannerListener? = null
}
