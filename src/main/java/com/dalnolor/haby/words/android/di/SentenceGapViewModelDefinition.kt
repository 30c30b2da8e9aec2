/*
 * Koin definition that returns a new SentenceGapViewModel per call, resolving nothing from the
 * scope and ignoring the definition parameters.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object SentenceGapViewModelDefinition : (Scope, a_2) -> SentenceGapViewModel {
    override fun invoke(scope: Scope, args: a_2): SentenceGapViewModel =
        SentenceGapViewModel()
}
