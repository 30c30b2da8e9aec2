/*
 * Koin definition that builds a ReportingAPI Retrofit service with its own OkHttp client, so each
 * call creates a new client and a new Retrofit instance. The base URL comes from the backend_url
 * string resource, read through the Android context Koin was started with.
 */
package com.dalnolor.haby.words.android.di

import android.content.Context

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.networking.retrofit.ServiceGenerator

import java.util.concurrent.TimeUnit

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.android.ext.koin.androidContext

import okhttp3.OkHttpClient

import org.koin.core.scope.Scope

import retrofit2.Retrofit

object ReportingApiDefinition : (Scope, a_2) -> ReportingAPI {
    override fun invoke(scope: Scope, args: a_2): ReportingAPI =
        ServiceGenerator.okHttpClient.let { okHttpClient ->
            val context: Context = scope.androidContext()

            // Separate HTTP client for the reporting backend
            val builder = OkHttpClient.Builder()
            // Both redirect settings are on, so redirects are followed, including those that
            // switch between HTTP and HTTPS.
            builder.followRedirects(true)
            builder.followSslRedirects(true)
            builder.cache(ServiceGenerator.cache())
            val unit = TimeUnit.MILLISECONDS
            // 20000 ms gives 20-second connect and read timeouts; the write timeout keeps OkHttp's
            // default.
            builder.connectTimeout(20000L, unit)
            builder.readTimeout(20000L, unit)
            // An application interceptor runs once per call, while the network interceptor below
            // runs for each network request, including redirects, and is skipped on cache hits.
            builder.addInterceptor(ServiceGenerator.apiService)
            builder.addNetworkInterceptor(ServiceGenerator.loggingInterceptor)
            val client = builder.build()

            // Retrofit rejects a base URL whose path does not end in a slash, and the Gson factory
            // converts bodies for the created interface.
            Retrofit.Builder()
                .baseUrl(context.getString(R.string.backend_url))
                .client(client)
                .addConverterFactory(ServiceGenerator.gsonConverterFactory)
                .build()
                .create(ReportingAPI::class.java)
        }
}
