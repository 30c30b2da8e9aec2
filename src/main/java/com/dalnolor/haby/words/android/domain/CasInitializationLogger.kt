package com.dalnolor.haby.words.android.domain

import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.InitializationData
import android.util.Log

/**
 * Forwards each initialization result, as a string tagged "CAS", to the debug log.
 */
class CasInitializationLogger: InitializationListener {

    override fun onCASInitialized(it: InitializationData) {
        Log.d("CAS", it.toString())
    }

}
