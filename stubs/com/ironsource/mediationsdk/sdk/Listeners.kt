// Stand-in for ironSource's listeners (see mediationsdk/IronSource.kt).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

interface LevelPlayInterstitialListener {
    fun onAdReady(adInfo: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
    fun onAdOpened(adInfo: AdInfo?)
    fun onAdShowSucceeded(adInfo: AdInfo?)
    fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?)
    fun onAdClicked(adInfo: AdInfo?)
    fun onAdClosed(adInfo: AdInfo?)
}

interface LevelPlayRewardedVideoManualListener {
    fun onAdReady(adInfo: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
    fun onAdOpened(adInfo: AdInfo?)
    fun onAdShowFailed(error: IronSourceError?, adInfo: AdInfo?)
    fun onAdClicked(placement: Placement?, adInfo: AdInfo?)
    fun onAdRewarded(placement: Placement?, adInfo: AdInfo?)
    fun onAdClosed(adInfo: AdInfo?)
}

interface LevelPlayBannerListener {
    fun onAdLoaded(info: AdInfo?)
    fun onAdLoadFailed(error: IronSourceError?)
    fun onAdClicked(info: AdInfo?)
    fun onAdLeftApplication(info: AdInfo?)
    fun onAdScreenPresented(info: AdInfo?)
    fun onAdScreenDismissed(info: AdInfo?)
}

interface ISDemandOnlyInterstitialListener {
    fun onInterstitialAdReady(adId: String?)
    fun onInterstitialAdLoadFailed(adId: String?, error: IronSourceError?)
    fun onInterstitialAdOpened(adId: String?)
    fun onInterstitialAdClosed(adId: String?)
    fun onInterstitialAdShowFailed(adId: String?, error: IronSourceError?)
    fun onInterstitialAdClicked(adId: String?)
}

interface ISDemandOnlyRewardedVideoListener {
    fun onRewardedVideoAdLoadSuccess(adId: String?)
    fun onRewardedVideoAdLoadFailed(adId: String?, error: IronSourceError?)
    fun onRewardedVideoAdOpened(adId: String?)
    fun onRewardedVideoAdClosed(adId: String?)
    fun onRewardedVideoAdShowFailed(adId: String?, error: IronSourceError?)
    fun onRewardedVideoAdClicked(adId: String?)
    fun onRewardedVideoAdRewarded(adId: String?)
}

interface ISDemandOnlyBannerListener {
    fun onBannerAdLoaded(id: String?)
    fun onBannerAdLoadFailed(id: String?, error: IronSourceError?)
    fun onBannerAdShown(id: String?)
    fun onBannerAdClicked(id: String?)
    fun onBannerAdLeftApplication(id: String?)
}
