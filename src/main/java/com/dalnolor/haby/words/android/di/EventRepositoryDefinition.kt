/*
 * Builds EventRepository from the application and four dependencies that Koin resolves through
 * get() by the constructor's parameter types.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.EventRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

fun Scope.provideEventRepository(): EventRepository {
    return EventRepository(get(), get(), androidApplication(), get(), get())
}
