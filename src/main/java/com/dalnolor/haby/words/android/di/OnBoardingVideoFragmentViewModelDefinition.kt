/*
 * Koin definition that builds a new OnBoardingVideoFragmentViewModel on each call from AccountAPI
 * and UserRepository, both resolved from the scope by class without a qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.auth.onboarding.OnBoardingVideoFragmentViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object OnBoardingVideoFragmentViewModelDefinition :
        (Scope, a_2) -> OnBoardingVideoFragmentViewModel {
    /**
     * AccountAPI is resolved first; a missing binding for either type makes Koin throw, and args
     * is ignored.
     */
    override fun invoke(scope: Scope, args: a_2): OnBoardingVideoFragmentViewModel =
        OnBoardingVideoFragmentViewModel(
            accountAPI = scope.get(AccountAPI::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
