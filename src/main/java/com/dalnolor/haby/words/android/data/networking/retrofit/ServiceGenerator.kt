package com.dalnolor.haby.words.android.data.networking.retrofit

import api.ApiService
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.converter.gson.GsonConverterFactory

class ServiceGenerator {

    // Networking dependencies, resolved lazily from the Koin root scope
    companion object : KoinComponent {
        /**
         * Koin must be started before first access; a missing definition throws then, not when
         * ServiceGenerator loads.
         */
        val apiService by inject<ApiService>()
        val okHttpClient by inject<Cache>()
        val gsonConverterFactory by inject<GsonConverterFactory>()
        val loggingInterceptor by inject<HttpLoggingInterceptor>()

        // the client's parts, as the API definitions put them together, from the running Koin
        fun interceptor(): Interceptor = get<ApiService>()

        fun networkInterceptor(): Interceptor = get<HttpLoggingInterceptor>()

        fun cache(): Cache = get()

        fun converterFactory(): GsonConverterFactory = get()
    }

}
