// Stand-in for AppLovin MAX's ad, error and waterfall info (see com/applovin/sdk/AppLovinSdk.kt).
package com.applovin.mediation

class MaxMediatedNetworkInfo(val name: String)

class MaxNetworkResponseInfo(val mediatedNetwork: MaxMediatedNetworkInfo, val error: MaxError?, val credentials: Map<String, Any>)

class MaxAdWaterfallInfo(val networkResponses: List<MaxNetworkResponseInfo>)

class MaxError(val code: Int, val message: String, val waterfall: MaxAdWaterfallInfo?)

class MaxAd(val networkName: String, val revenue: Double, val waterfall: MaxAdWaterfallInfo?)
