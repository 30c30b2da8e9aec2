/*
 * Provides a new BaseViewModel, which needs no dependencies, for the viewModel declaration in
 * diModule.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import org.koin.core.scope.Scope

fun Scope.provideBaseViewModel(): BaseViewModel {
    return BaseViewModel()
}
