/*
 * Creates a RemoteConfigHolder with no arguments, and as a single in diModule it is shared by
 * every consumer.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import org.koin.core.scope.Scope

fun Scope.provideRemoteConfigHolder(): RemoteConfigHolder {
    return RemoteConfigHolder()
}
