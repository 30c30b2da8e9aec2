package com.dalnolor.haby.words.android.domain

import com.cleversolutions.ads.AdCallback

/**
 * Callback of a rewarded ad shown through the mediation manager's showRewardedAd.
 */
interface DisplayCallback : AdCallback
