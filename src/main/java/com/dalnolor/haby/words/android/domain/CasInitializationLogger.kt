package com.dalnolor.haby.words.android.domain

import com.cleversolutions.ads.InitializationListener
import com.cleversolutions.ads.j_2
import com.google.android.play.core.appupdate.q_2

/**
 * Forwards each initialization result, as a string tagged "CAS", to q_2.c.
 */
class CasInitializationLogger: InitializationListener {

    override fun onCASInitialized(it: j_2) {
        q_2.c("CAS", it.toString())
    }

}
