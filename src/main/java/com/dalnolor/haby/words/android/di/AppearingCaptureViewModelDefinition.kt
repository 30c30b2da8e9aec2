/*
 * Koin factory function for AppearingCaptureViewModel: each invocation calls the no-argument
 * constructor, so every call returns a new instance.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture.AppearingCaptureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppearingCaptureViewModelDefinition : (Scope, DefinitionParameters) -> AppearingCaptureViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) = AppearingCaptureViewModel()
}
