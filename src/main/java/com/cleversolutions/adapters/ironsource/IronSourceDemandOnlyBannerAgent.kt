/*
 * Shows one IronSource demand-only banner for a fixed instance id. loadAd creates and loads the
 * layout, and the SDK reports load, failure and clicks through the listener methods. The
 * bannerLoaded flag decides whether the instance must be destroyed. It is set only by a successful
 * load and cleared before each destroy, so onCreateView and dispose destroy the instance at most
 * once per load.
 */
package com.cleversolutions.adapters.ironsource

import android.view.View

import com.adcolony.sdk.j0_2
import com.cleversolutions.ads.mediation.ViewAgent
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.ISDemandOnlyBannerLayout
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.utils.IronSourceUtils

internal class IronSourceDemandOnlyBannerAgent(private val instanceId: String?) :
	ViewAgent(), ISDemandOnlyBannerListener {

	private var bannerLayout: ISDemandOnlyBannerLayout? = null

	private var bannerLoaded = false

	override fun getAdapterVersion(): String = IronSourceUtils.getSDKVersion()

	override fun loadAd() {
		// sizeType 1 maps to LARGE, 2 to RECTANGLE and anything else to BANNER.
		bannerLayout = IronSource.createBannerForDemandOnly(
			activity,
			when (sizeType) {
				1 -> ISBannerSize.LARGE
				2 -> ISBannerSize.RECTANGLE
				else -> ISBannerSize.BANNER
			}
		).apply {
			layoutParams = this@IronSourceDemandOnlyBannerAgent.getLayoutParams()
			bannerDemandOnlyListener = this@IronSourceDemandOnlyBannerAgent
			IronSource.loadISDemandOnlyBanner(activity, this, instanceId)
		}
	}

	override val view: View?
		get() = bannerLayout

	override fun onCreateView() {
		// The loaded instance is destroyed once the view is created, and the impression is then
		// reported.
		if (bannerLoaded) {
			bannerLoaded = false
			IronSource.destroyISDemandOnlyBanner(instanceId)
		}
		postAction("Impression done", 1001, 0f)
	}

	override fun dispose() {
		super.dispose()
		if (bannerLoaded) {
			bannerLoaded = false
			IronSource.destroyISDemandOnlyBanner(instanceId)
		}
		bannerLayout = null
	}

	override fun onBannerAdLoaded(id: String?) {
		bannerLoaded = true
		onAdLoaded()
	}

	override fun onBannerAdLoadFailed(id: String?, error: IronSourceError?) {
		j0_2.b(this, error)
	}

	override fun onBannerAdShown(id: String?) {
		// Useless override
	}

	override fun onBannerAdClicked(id: String?) {
		onAdClicked()
	}

	override fun onBannerAdLeftApplication(id: String?) {
		// Useless override
	}

}
