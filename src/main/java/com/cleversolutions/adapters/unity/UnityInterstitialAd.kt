/*
 * Drives a Unity Ads interstitial by placement id. Loading goes through postShowStarted to
 * onShowStarted, which calls UnityAds.load with this object as the load listener, and showAd calls
 * UnityAds.show with it as the show listener. Load errors become postAction calls with a code
 * chosen per error type. Completion sets the shown flag only for a COMPLETED state, and every
 * completion is reported as closed.
 */
package com.cleversolutions.adapters.unity

import com.cleversolutions.ads.mediation.AdAgent
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAds.UnityAdsLoadError
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState
import com.unity3d.ads.UnityAds.UnityAdsShowError

class UnityInterstitialAd(private val placementId: String) : AdAgent(),
    IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun getLabel(): String = placementId

    override fun getAdapterVersion(): String = UnityAds.getVersion()

    override fun loadAd() {
        postShowStarted()
    }

    override fun onShowStarted() {
        UnityAds.load(placementId, this)
    }

    override fun showAd() {
        // A finishing activity raises an exception instead of showing. onAdShown is called before
        // UnityAds.show, so the shown event does not wait for onUnityAdsShowStart, which does
        // nothing.
        val activity = activity
        if (activity.isFinishing) throw Exception("Target activity is finishing")
        onAdShown()
        UnityAds.show(activity, placementId, this)
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        onAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String?,
        error: UnityAdsLoadError?,
        message: String?
    ) {
        // Each known load error gets its own message, code and third argument; for example,
        // TIMEOUT posts "No connection" with code 2 and 10f. Any other error passes the SDK
        // message with code 0 and -1f.
        if (error === UnityAdsLoadError.NO_FILL) {
            postAction("No Fill", 3, -1f)
        } else if (error === UnityAdsLoadError.INVALID_ARGUMENT) {
            postAction(message, 6, 360f)
        } else if (error === UnityAdsLoadError.INITIALIZE_FAILED) {
            postAction("Unity not initialized", 0, 120f)
        } else if (error === UnityAdsLoadError.TIMEOUT) {
            postAction("No connection", 2, 10f)
        } else {
            postAction(message, 0, -1f)
        }
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        // NOP
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        onAdClicked()
    }

    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAdsShowCompletionState?
    ) {
        if (state === UnityAdsShowCompletionState.COMPLETED) {
            setFlagShown()
        }
        onAdClosed2()
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAdsShowError?,
        message: String?
    ) {
        // A failure is forwarded only when it is for this placement, carries both an error and a
        // message, is neither TIMEOUT nor INTERNAL_ERROR, and does not contain "Show Invocation
        // Timeout". Every other failure is dropped with no callback.
        if (placementId == this.placementId
            && error != null
            && message != null
            && error !== UnityAdsShowError.TIMEOUT
            && error !== UnityAdsShowError.INTERNAL_ERROR
            && message.indexOf("Show Invocation Timeout") < 0
        ) {
            onShowFailed(error.name + " " + message)
        }
    }
}
