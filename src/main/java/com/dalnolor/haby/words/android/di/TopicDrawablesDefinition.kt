/*
 * Builds TopicDrawables from the Android context held by Koin, and diModule registers one shared
 * instance of it.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.TopicDrawables
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.provideTopicDrawables(): TopicDrawables {
    return TopicDrawables(androidContext())
}
