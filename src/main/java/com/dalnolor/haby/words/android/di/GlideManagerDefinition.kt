/*
 * Creates a GlideManager bound to the Koin container's Android context, and diModule shares it as
 * a single.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.domain.GlideManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.provideGlideManager(): GlideManager {
    return GlideManager(androidContext())
}
