// Stand-in for ironSource's placement (see mediationsdk/IronSource.kt).
package com.ironsource.mediationsdk.model

class Placement(val placementName: String)
