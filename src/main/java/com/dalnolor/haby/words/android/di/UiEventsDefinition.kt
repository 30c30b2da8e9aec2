/*
 * Creates the UiEvents object, and diModule shares one instance of it.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.UiEvents
import org.koin.core.scope.Scope

fun Scope.provideUiEvents(): UiEvents {
    return UiEvents()
}
