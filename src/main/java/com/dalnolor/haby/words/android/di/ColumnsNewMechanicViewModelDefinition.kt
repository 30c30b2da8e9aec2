/*
 * Koin definition that returns a new ColumnsNewMechanicViewModel per call; it needs nothing from
 * the scope and never reads the definition parameters.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsNewMechanicViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ColumnsNewMechanicViewModelDefinition :
        (Scope, a_2) -> ColumnsNewMechanicViewModel {
    override fun invoke(scope: Scope, args: a_2): ColumnsNewMechanicViewModel =
        ColumnsNewMechanicViewModel()
}
