/*
 * Koin factory function for TinderViewModel; each invocation returns a new instance built by the
 * no-argument constructor.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.tinder.TinderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TinderViewModelDefinition : (Scope, DefinitionParameters) -> TinderViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) = TinderViewModel()
}
