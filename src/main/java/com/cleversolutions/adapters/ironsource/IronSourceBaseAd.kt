/*
 * Bridges IronSource LevelPlay interstitial and rewarded callbacks, plus impression data, into the
 * AdAgent lifecycle its subclasses share. Load results arrive through onAdReady or onAdLoadFailed,
 * and display through onAdOpened. The flow ends at onAdClosed or onAdShowFailed, and both detach
 * the impression listener. The stored AdInfo is the shared state: it supplies the label and is
 * matched against incoming impressions, so only this instance's revenue is reported. setAdData
 * supplies the MediationInfo that gives the network name and unit id.
 */
package com.cleversolutions.adapters.ironsource

import com.adcolony.sdk.j0_2
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.MediationInfo
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import com.ironsource.mediationsdk.utils.IronSourceUtils

internal abstract class IronSourceBaseAd : AdAgent(), LevelPlayRewardedVideoManualListener, LevelPlayInterstitialListener, AdInfoProvider, ImpressionDataListener {
    /**
     * Set only through setAdData; while it is null, the name and unit id fall back to defaults.
     */
    private var mediationAd: MediationInfo? = null
    private var adInfo: AdInfo? = null

    final override fun getNetworkName(): String {
        return mediationAd?.name ?: super.getNetworkName()
    }

    final override fun getLabel(): String? {
        return adInfo?.auctionId
    }

    final override fun getAdUnitId(): String {
        // Without mediation data, the unit id is the fixed string "IronSource".
        return mediationAd?.id ?: "IronSource"
    }

    final override fun getAdapterVersion(): String = IronSourceUtils.getSDKVersion()

    final override fun onAdShowSucceeded(adInfo: AdInfo?) {
    }

    final override fun onAdOpened(adInfo: AdInfo?) {
        // Replaces the AdInfo stored at load time, so the label and impression matching follow the
        // instance actually opened.
        this.adInfo = adInfo
        contentListener?.onShown(this)
    }

    final override fun onAdClicked(adInfo: AdInfo?) {
        onAdClicked()
    }

    final override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) {
        onAdClicked()
    }

    final override fun onAdClosed(adInfo: AdInfo?) {
        // Detached here and on show failure, so later impressions no longer reach this ad.
        IronSource.removeImpressionDataListener(this)
        onAdClosed2()
    }

    final override fun onAdRewarded(placement: Placement?, adInfo: AdInfo?) {
        // A reward is reported only through setFlagShown; placement and adInfo are not read.
        setFlagShown()
    }

    final override fun onAdReady(adInfo: AdInfo?) {
        this.adInfo = adInfo
        onAdLoaded()
    }

    final override fun onAdLoadFailed(error: IronSourceError?) {
        j0_2.b(this, error)
    }

    final override fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?) {
        IronSource.removeImpressionDataListener(this)
        onShowFailed(error?.errorMessage ?: "Empty error")
    }

    final override fun onImpressionSuccess(data: ImpressionData) {
        // An impression counts only when its instanceId equals that of the stored AdInfo; its
        // revenue is passed to onRevenue with 1.
        if (data.instanceId == adInfo?.instanceId) {
            onRevenue(data.revenue, 1)
        }
    }

    final override fun dispose() {
        super.dispose()
        // Cleared after super.dispose, so the label reads null for a disposed agent.
        adInfo = null
    }

    final override fun getAdInfo(): AdInfo? = this.adInfo

    final override fun setAdData(ad: MediationInfo?) {
        mediationAd = ad
    }
}
