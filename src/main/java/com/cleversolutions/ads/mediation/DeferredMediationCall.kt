package com.cleversolutions.ads.mediation

/**
 * Forwards a deferred load failure to [owner].
 */
class DeferredMediationCall constructor(
        val owner: AdAgent,
        val placementKey: String?,
        val errorCode: Int,
        val latencyMillis: Float
) : Runnable {

    override fun run() {
        // Passes the stored values unchanged to the owner when run.
        owner.onLoadFailed(placementKey, errorCode, latencyMillis)
    }
}
