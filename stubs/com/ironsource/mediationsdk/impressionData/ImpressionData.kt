// Stand-in for ironSource's impression data (see mediationsdk/IronSource.kt).
package com.ironsource.mediationsdk.impressionData

class ImpressionData(val instanceId: String, val revenue: Double)
