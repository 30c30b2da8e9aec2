/*
 * Koin definition that returns a new ColumnsMechanicViewModel per call; it reads nothing from the
 * scope and ignores the definition parameters.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsMechanicViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ColumnsMechanicViewModelDefinition : (Scope, a_2) -> ColumnsMechanicViewModel {
    override fun invoke(scope: Scope, args: a_2): ColumnsMechanicViewModel =
        ColumnsMechanicViewModel()
}
