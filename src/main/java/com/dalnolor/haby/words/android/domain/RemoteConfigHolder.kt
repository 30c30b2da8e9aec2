/*
 * Creates the Firebase Remote Config instance lazily on the first call. It applies the XML
 * defaults and starts a fetch-and-activate, without waiting for either to finish. Later calls
 * return the cached instance.
 */
package com.dalnolor.haby.words.android.domain

import com.dalnolor.haby.words.android.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

class RemoteConfigHolder {
    var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * The JVM name is changed because the public remoteConfig property already generates a
     * getRemoteConfig() getter.
     */
    @JvmName("fetchRemoteConfig")
    fun getRemoteConfig(): FirebaseRemoteConfig? {
        if (remoteConfig == null) {
            val remoteConfig = Firebase.remoteConfig
            this.remoteConfig = remoteConfig
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            this.remoteConfig?.fetchAndActivate()
        }

        return remoteConfig
    }
}
