/*
 * Koin definition that builds a new SavedKeyfactsViewModel per call, resolving AccountAPI,
 * UserRepository, GetProfileUseCase and GameAPI from the scope by class with a null qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactsViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object SavedKeyfactsViewModelDefinition : (Scope, a_2) -> SavedKeyfactsViewModel {
    /**
     * Lookups run in argument order, so a missing GetProfileUseCase makes Koin throw before
     * GameAPI is resolved; the definition parameters are never read.
     */
    override fun invoke(scope: Scope, args: a_2): SavedKeyfactsViewModel =
        SavedKeyfactsViewModel(
            accountAPI = scope.get(AccountAPI::class, null),
            userRepository = scope.get(UserRepository::class, null),
            getProfileUseCase = scope.get(GetProfileUseCase::class, null),
            gameAPI = scope.get(GameAPI::class, null)
        )
}
