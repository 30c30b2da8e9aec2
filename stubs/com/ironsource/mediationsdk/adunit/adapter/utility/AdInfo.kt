// Stand-in for ironSource's ad info (see mediationsdk/IronSource.kt).
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo(val auctionId: String, val instanceId: String, val adNetwork: String, val revenue: Double, val encryptedCPM: String)
