/*
 * Koin factory function for TriviaViewModel; every call creates a new instance through the
 * no-argument constructor.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TriviaViewModelDefinition : (Scope, DefinitionParameters) -> TriviaViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) = TriviaViewModel()
}
