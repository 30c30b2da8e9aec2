/*
 * Koin definition that returns a new ImageGapViewModel per call, taking nothing from the scope and
 * ignoring the definition parameters.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ImageGapViewModelDefinition : (Scope, a_2) -> ImageGapViewModel {
    override fun invoke(scope: Scope, args: a_2): ImageGapViewModel =
        ImageGapViewModel()
}
