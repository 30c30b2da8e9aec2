package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.R
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Returns null when the INTERNET permission is missing or packageManager or packageName is null,
 * so callers must handle null.
 */
fun Scope.provideMixpanel(): MixpanelAPI? {
    val context = androidContext()
    val token = androidContext().getString(R.string.mixpanel_api_token)
    // One shared instance per token and application context, made on the first call; null
    // when the INTERNET permission is missing.
    return MixpanelAPI.getInstance(context, token, true)
}
