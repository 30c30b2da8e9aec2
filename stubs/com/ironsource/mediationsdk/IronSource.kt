// Stand-in for ironSource's SDK entry point (not served): the ad-unit kinds that the first
// commit's ironSource event trackers read.
package com.ironsource.mediationsdk

class IronSource {
    enum class AD_UNIT { INTERSTITIAL, OFFERWALL, REWARDED_VIDEO }
}
