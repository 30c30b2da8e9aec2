// Stand-in for the mediation SDK's ironSource agent parts that no first-commit file holds (not
// served): the interface through which the bidding agent reads a loaded ad's info and hands it its
// config entry, and the LevelPlay interstitial and rewarded agents on the first commit's
// IronSourceBaseAd, which load and show through the ironSource stand-in.
package com.cleversolutions.adapters.ironsource

import com.cleversolutions.ads.mediation.NetworkInfo2
import com.ironsource.environment.ContextProvider
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

internal interface AdInfoProvider {
    fun getAdInfo(): AdInfo?

    fun setAdData(data: NetworkInfo2?)
}

internal class IronSourceInterstitialAgent : IronSourceBaseAd() {
    override fun loadAd() {
        IronSource.setLevelPlayInterstitialListener(this)
        IronSource.loadInterstitial()
    }

    override fun showAd() {
        if (!IronSource.isInterstitialReady()) return onShowFailed("Ad not ready")
        ContextProvider.getInstance().updateActivity(activity)
        IronSource.addImpressionDataListener(this)
        IronSource.showInterstitial()
    }
}

internal class IronSourceRewardedAgent : IronSourceBaseAd() {
    override fun loadAd() {
        IronSource.setLevelPlayRewardedVideoManualListener(this)
        IronSource.loadRewardedVideo()
    }

    override fun showAd() {
        if (!IronSource.isRewardedVideoAvailable()) return onShowFailed("Ad not ready")
        ContextProvider.getInstance().updateActivity(activity)
        IronSource.addImpressionDataListener(this)
        IronSource.showRewardedVideo()
    }
}
