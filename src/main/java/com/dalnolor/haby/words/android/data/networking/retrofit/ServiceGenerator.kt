package com.dalnolor.haby.words.android.data.networking.retrofit

import api.ApiService
import okhttp3.c_2
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.converter.gson.GsonConverterFactory

class ServiceGenerator {

    // Networking dependencies, resolved lazily from the Koin root scope
    companion object : KoinComponent {
        /**
         * Koin must be started before first access; a missing definition throws then, not when
         * ServiceGenerator loads.
         */
        val apiService by inject<ApiService>()
        val okHttpClient by inject<c_2>()
        val gsonConverterFactory by inject<GsonConverterFactory>()
        val loggingInterceptor by inject<HttpLoggingInterceptor>()
    }

}
