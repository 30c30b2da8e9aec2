/*
 * Builds GetProfileUseCase from three dependencies that Koin resolves by parameter type, and get()
 * fails if one is undeclared.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import org.koin.core.scope.Scope

fun Scope.provideGetProfileUseCase(): GetProfileUseCase {
    return GetProfileUseCase(get(), get(), get())
}
