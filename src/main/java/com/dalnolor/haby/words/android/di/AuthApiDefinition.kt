/*
 * Builds the Retrofit client for AuthAPI on its own OkHttpClient, separate from the one
 * provideRetrofit uses; ServiceGenerator supplies the cache, the interceptors and the converter.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.retrofit.ServiceGenerator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

fun Scope.providePublicAuthService(): AuthAPI {
    val builder = OkHttpClient.Builder()
    builder.followRedirects(true)
    builder.followSslRedirects(true)
    builder.cache(ServiceGenerator.cache())
    val unit = TimeUnit.MILLISECONDS
    // Both timeouts are 20000 ms, that is 20 seconds, in the millisecond unit set just above.
    builder.connectTimeout(20000L, unit)
    builder.readTimeout(20000L, unit)
    builder.addInterceptor(ServiceGenerator.interceptor())
    // The application interceptor runs once per call, while the network interceptor sees each
    // network request, redirect follow-ups included.
    builder.addNetworkInterceptor(ServiceGenerator.networkInterceptor())
    val okHttpClient: OkHttpClient = builder.build()
    return with(androidContext()) {
        Retrofit.Builder()
                .baseUrl(getString(R.string.api_host))
                .client(okHttpClient)
                .addConverterFactory(ServiceGenerator.converterFactory())
                .build()
                .create(AuthAPI::class.java)
    }
}
