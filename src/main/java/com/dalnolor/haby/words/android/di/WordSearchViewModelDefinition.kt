/*
 * Koin factory function that creates a WordSearchViewModel from the alphabet string resource. The
 * resource is read through the Android context, so locale-specific variants apply, and Koin must
 * have been started with that context.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WordSearchViewModelDefinition : (Scope, DefinitionParameters) -> WordSearchViewModel {
    override fun invoke(scope: Scope, args: DefinitionParameters) =
        WordSearchViewModel(scope.androidContext().getString(R.string.alphabet))
}
