package com.dalnolor.haby.words.android.di

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.adcolony.sdk.w0_2
import com.dalnolor.haby.words.android.R
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import java.util.HashMap

/**
 * Returns null when the INTERNET permission is missing or packageManager or packageName is null,
 * so callers must handle null.
 */
fun Scope.provideMixpanel(): MixpanelAPI? {
    val context = androidContext()
    val token = androidContext().getString(R.string.mixpanel_api_token)
    var mixpanel: MixpanelAPI? = null
    if (token != null && context != null) {
        // One shared instance per token and application context
        val instanceMap = MixpanelAPI.k
        // Locking the shared map stops concurrent callers from creating two instances for one
        // token and context.
        synchronized(instanceMap) {
            // Keying by the application context makes an Activity context map to the same
            // instance.
            val applicationContext = context.applicationContext
            // Initialised only on the first call; later instances reuse the same value.
            if (MixpanelAPI.m == null) {
                MixpanelAPI.m = MixpanelAPI.l.a(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            @Suppress("UNCHECKED_CAST")
            var instances = instanceMap[token] as MutableMap<Context, MixpanelAPI>?
            if (instances == null) {
                instances = HashMap()
                instanceMap[token] = instances
            }
            mixpanel = instances[applicationContext]
            if (mixpanel == null) {
                val packageManager = applicationContext.packageManager
                val packageName = applicationContext.packageName
                // Stays false when any check fails, so nothing is created or cached and the next
                // call checks again.
                var hasInternetPermission = false
                if (packageManager != null && packageName != null) {
                    if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                        w0_2.E("MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!")
                        if (w0_2.y(Log.INFO)) {
                            Log.i("MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />")
                        }
                    } else {
                        hasInternetPermission = true
                    }
                } else {
                    w0_2.E("MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName")
                }
                if (hasInternetPermission) {
                    val instance = MixpanelAPI(applicationContext, MixpanelAPI.m, token)
                    MixpanelAPI.h(context, instance)
                    instances[applicationContext] = instance
                    mixpanel = instance
                }
            }
            // Runs on every call, whether the instance already existed, was just created or was
            // not created.
            MixpanelAPI.c(context)
        }
    }
    return mixpanel
}
