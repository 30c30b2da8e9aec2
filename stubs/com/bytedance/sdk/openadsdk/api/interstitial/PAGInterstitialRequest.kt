// Stand-in for the Pangle SDK's interstitial request (the SDK is not served).
package com.bytedance.sdk.openadsdk.api.interstitial

class PAGInterstitialRequest
