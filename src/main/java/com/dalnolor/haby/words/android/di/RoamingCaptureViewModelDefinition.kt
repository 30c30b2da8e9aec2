/*
 * Koin factory function for RoamingCaptureViewModel; each call constructs a new instance with no
 * arguments and takes nothing from the scope.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture.RoamingCaptureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RoamingCaptureViewModelDefinition : (Scope, DefinitionParameters) -> RoamingCaptureViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) = RoamingCaptureViewModel()
}
