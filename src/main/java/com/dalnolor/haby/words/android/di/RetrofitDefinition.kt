package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.retrofit.ServiceGenerator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The shared Retrofit that the APIs without a definition of their own (AccountAPI, GameAPI) are
 * created from; its client is put together like the other API clients.
 */
fun Scope.provideRetrofit(): Retrofit {
    val client = OkHttpClient.Builder()
        .followRedirects(true)
        .followSslRedirects(true)
        .cache(ServiceGenerator.cache())
        .connectTimeout(20000L, TimeUnit.MILLISECONDS)
        .readTimeout(20000L, TimeUnit.MILLISECONDS)
        .addInterceptor(ServiceGenerator.interceptor())
        .addNetworkInterceptor(ServiceGenerator.networkInterceptor())
        .build()
    return Retrofit.Builder()
        .baseUrl(androidContext().getString(R.string.base_url))
        .client(client)
        .addConverterFactory(ServiceGenerator.converterFactory())
        .build()
}
