/*
 * Koin definition that builds a new ShopViewModel per call, resolving UserRepository and then
 * GameAPI from the scope by class without a qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.stores.shop.ShopViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ShopViewModelDefinition : (Scope, a_2) -> ShopViewModel {
    /**
     * Koin throws if either binding is missing, and args is not read.
     */
    override fun invoke(scope: Scope, args: a_2): ShopViewModel =
        ShopViewModel(
            userRepository = scope.get(UserRepository::class, null),
            gameAPI = scope.get(GameAPI::class, null)
        )
}
