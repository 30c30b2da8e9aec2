/*
 * Creates an OkHttp disk cache in the app's cache directory, capped at cacheSize bytes.
 */
package com.dalnolor.haby.words.android.di

import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.provideCache(cacheSize: Long): Cache {
    return Cache(androidContext().cacheDir, cacheSize)
}
