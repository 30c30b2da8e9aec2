/*
 * Wraps one IronSource LevelPlay banner as a view agent: loadAd creates and loads a layout, SDK
 * callbacks report load, click and revenue, and dispose or onCreateView release it. The weak
 * reference in j0_2.h records the layout currently alive. Loads are refused while it holds one,
 * and only the agent whose layout fills it destroys it. AdInfo from the load and data from
 * setAdData feed the label, network name, unit id and revenue matching.
 */
package com.cleversolutions.adapters.ironsource

import android.view.View

import com.adcolony.sdk.j0_2
import com.cleversolutions.ads.mediation.NetworkInfo2
import com.cleversolutions.ads.mediation.ViewAgent
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.utils.IronSourceUtils

import java.lang.ref.WeakReference

internal class IronSourceBannerAgent : ViewAgent(),
	LevelPlayBannerListener,
	AdInfoProvider, ImpressionDataListener {

	private var bannerLayout: IronSourceBannerLayout? = null

	/**
	 * Set by onAdLoaded and cleared at the start of each load and on dispose, so values from an
	 * earlier ad are not reported after a new load starts.
	 */
	private var adInfo: AdInfo? = null
	private var adData: NetworkInfo2? = null

	override fun getLabel(): String? {
		return adInfo?.auctionId
	}

	override fun getNetworkName(): String {
		return adData?.name ?: super.getNetworkName()
	}

	override fun getAdapterVersion(): String = IronSourceUtils.getSDKVersion()

	override fun getAdUnitId(): String {
		// Falls back to the fixed text "IronSource" until setAdData supplies data with an id.
		return adData?.id ?: "IronSource"
	}

	override fun loadAd() {
		adInfo = null
		// Only one shared banner layout may be alive at a time
		if (j0_2.h?.get() is IronSourceBannerLayout) {
			postAction("Instance already used", 0, 5f)
			return
		}
		// sizeType 1 maps to LARGE, 2 to RECTANGLE and any other value to BANNER.
		bannerLayout = IronSource.createBanner(
			activity,
			when (sizeType) {
				1 -> ISBannerSize.LARGE
				2 -> ISBannerSize.RECTANGLE
				else -> ISBannerSize.BANNER
			}
		).apply {
			layoutParams = this@IronSourceBannerAgent.getLayoutParams()
			levelPlayBannerListener = this@IronSourceBannerAgent
			// Claiming the shared slot before loading makes loadAd on any other agent refuse while
			// this layout is still referenced.
			j0_2.h = WeakReference(this)
			IronSource.loadBanner(this)
		}
	}

	override val view: View?
		get() = bannerLayout

	private fun destroyBanner() {
		bannerLayout?.let { banner ->
			if (j0_2.h?.get() == banner) {
				j0_2.h = null
				IronSource.removeImpressionDataListener(this)
				if (!banner.isDestroyed) {
					IronSource.destroyBanner(banner)
				}
			}
		}
	}

	override fun dispose() {
		super.dispose()
		destroyBanner()
		bannerLayout = null
		adInfo = null
	}

	override fun onCreateView() {
		// The SDK layout is released as soon as the view is created, before the impression is
		// reported.
		destroyBanner()
		postAction("Impression done", 1001, 0f)
	}

	override fun onAdLoaded(info: AdInfo?) {
		adInfo = info
		// Impression callbacks are registered only after a successful load and removed again in
		// destroyBanner.
		IronSource.addImpressionDataListener(this)
		onAdLoaded()
	}

	override fun onImpressionSuccess(data: ImpressionData?) {
		// Impressions for any other instance are ignored, and the revenue is converted to Double
		// before it is reported.
		if (data != null && data.instanceId == adInfo?.instanceId) {
			onRevenue(data.revenue.toDouble(), flags)
		}
	}

	override fun onAdLoadFailed(error: IronSourceError?) {
		j0_2.b(this, error)
	}

	override fun onAdScreenPresented(info: AdInfo?) {
		// Useless event
	}

	override fun onAdLeftApplication(info: AdInfo?) {
		// Useless event
	}

	override fun onAdClicked(info: AdInfo?) {
		onAdClicked()
	}

	override fun onAdScreenDismissed(info: AdInfo?) {
		// Useless event
	}

	override fun getAdInfo(): AdInfo? = adInfo
	override fun setAdData(data: NetworkInfo2?) {
		adData = data
	}

}
