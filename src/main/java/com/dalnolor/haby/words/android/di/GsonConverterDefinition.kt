/*
 * Returns a GsonConverterFactory backed by a default Gson instance, and it needs no Koin scope.
 */
package com.dalnolor.haby.words.android.di

import retrofit2.converter.gson.GsonConverterFactory

fun provideGsonConverter(): GsonConverterFactory {
    return GsonConverterFactory
            .create()
}
