/*
 * Creates a TopicsRuntimeRepository with no arguments, and diModule keeps it as a single, so all
 * consumers share one instance.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import org.koin.core.scope.Scope

fun Scope.provideTopicsRuntimeRepository(): TopicsRuntimeRepository {
    return TopicsRuntimeRepository()
}
