/*
 * Koin factory function for ImageBinsViewModel; each invocation returns a fresh instance from the
 * no-argument constructor and uses nothing from the scope.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImageBinsViewModelDefinition : (Scope, DefinitionParameters) -> ImageBinsViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) = ImageBinsViewModel()
}
