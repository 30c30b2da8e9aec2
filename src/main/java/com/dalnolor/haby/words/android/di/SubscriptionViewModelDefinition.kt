/*
 * Koin definition that builds a new SubscriptionViewModel per call from AccountAPI and
 * UserRepository, each resolved from the scope by class with a null qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object SubscriptionViewModelDefinition : (Scope, a_2) -> SubscriptionViewModel {
    /**
     * AccountAPI is resolved first; a missing definition for either makes Koin throw, and args is
     * ignored.
     */
    override fun invoke(scope: Scope, args: a_2): SubscriptionViewModel =
        SubscriptionViewModel(
            accountAPI = scope.get(AccountAPI::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
