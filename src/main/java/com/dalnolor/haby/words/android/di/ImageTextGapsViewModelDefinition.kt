/*
 * Koin definition that returns a new ImageTextGapsViewModel per call; nothing is resolved from the
 * scope and the parameters are ignored.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap.ImageTextGapsViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ImageTextGapsViewModelDefinition : (Scope, a_2) -> ImageTextGapsViewModel {
    override fun invoke(scope: Scope, args: a_2): ImageTextGapsViewModel =
        ImageTextGapsViewModel()
}
