/*
 * Builds the PreferencesStore from the Koin container's Android context, and diModule keeps one
 * instance of it, so every consumer shares it.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.PreferencesStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.providePreferencesStore(): PreferencesStore {
    return PreferencesStore(androidContext())
}
