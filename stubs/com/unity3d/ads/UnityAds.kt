// Stand-in for Unity Ads (not served; an ad network is not rebuilt): it initialises with a game id,
// fills a load for a placement once initialised (before that INITIALIZE_FAILED, an empty placement
// INVALID_ARGUMENT), and shows a blank full-screen ad or an empty banner view, reporting through
// the listeners the adapter gave.
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import adnetworks.BlankAd

object UnityAds {
    private var gameId: String? = null

    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        this.gameId = gameId
        BlankAd.answer { if (gameId.isNotEmpty()) listener.onInitializationComplete() else listener.onInitializationFailed("Game id is empty") }
    }

    @JvmStatic
    fun getVersion(): String = "4.6.1"

    /** The load error a placement gets, or null when it can be filled. */
    internal fun loadError(placementId: String?): UnityAdsLoadError? = when {
        gameId.isNullOrEmpty() -> UnityAdsLoadError.INITIALIZE_FAILED
        placementId.isNullOrEmpty() -> UnityAdsLoadError.INVALID_ARGUMENT
        else -> null
    }

    @JvmStatic
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        val error = loadError(placementId)
        BlankAd.answer {
            if (error == null) listener.onUnityAdsAdLoaded(placementId)
            else listener.onUnityAdsFailedToLoad(placementId, error, "Placement '$placementId': $error")
        }
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
        BlankAd.show(activity, { listener.onUnityAdsShowStart(placementId) },
            { listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED) })
    }

    enum class UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    enum class UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }
}

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
}
