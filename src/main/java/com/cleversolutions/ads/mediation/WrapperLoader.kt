/*
 * Declares a worker-thread hook for loading through a NetworkInitializer. AdAgent implements it
 * only by throwing NotImplementedError.
 */
package com.cleversolutions.ads.mediation

import androidx.annotation.WorkerThread

interface WrapperLoader {
    @WorkerThread
    fun loadWrapper(wrapper: NetworkInitializer)
}
