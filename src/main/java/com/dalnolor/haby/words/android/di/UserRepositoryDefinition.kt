/*
 * Builds UserRepository from the Android context, and diModule keeps a single instance of it for
 * every consumer.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.provideUserRepository(): UserRepository {
    return UserRepository(androidContext())
}
