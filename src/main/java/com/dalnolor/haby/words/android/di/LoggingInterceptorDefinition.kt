/*
 * Provides an HTTP logging interceptor at level NONE, so it writes no log output while it stays at
 * that level.
 */
package com.dalnolor.haby.words.android.di

import okhttp3.logging.HttpLoggingInterceptor

internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
}
