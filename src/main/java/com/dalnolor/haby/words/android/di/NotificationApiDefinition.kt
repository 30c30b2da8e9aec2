/*
 * Creates the NotificationAPI service for Koin. An OkHttpClient with caching, interceptors and
 * 20-second timeouts is built, and Retrofit then binds the interface to the base URL taken from
 * Android string resources. A new client is built on every invocation.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.networking.retrofit.ServiceGenerator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal object NotificationApiDefinition : (Scope, DefinitionParameters) -> NotificationAPI {
    override fun invoke(scope: Scope, args: DefinitionParameters): NotificationAPI {
        // The Android context is needed only for reading base_url, and Koin must have been started
        // with one.
        val context = scope.androidContext()
        // Redirects are followed, including HTTP to HTTPS switches. The network interceptor does
        // not run for responses served from the cache.
        val client = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .cache(ServiceGenerator.cache())
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .addInterceptor(ServiceGenerator.interceptor())
            .addNetworkInterceptor(ServiceGenerator.networkInterceptor())
            .build()
        // The converter factory decodes the response bodies, and a base_url value without a
        // trailing slash makes build() throw.
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(ServiceGenerator.converterFactory())
            .build()
            .create(NotificationAPI::class.java)
    }
}
