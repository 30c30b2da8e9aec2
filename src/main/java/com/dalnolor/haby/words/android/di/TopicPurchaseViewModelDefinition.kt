/*
 * Koin definition that builds a new TopicPurchaseViewModel per call, resolving PurchaseAPI,
 * GameAPI and UserRepository from the scope by class without a qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.stores.TopicPurchaseViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object TopicPurchaseViewModelDefinition : (Scope, a_2) -> TopicPurchaseViewModel {
    /**
     * Lookups follow argument order, so a missing GameAPI makes Koin throw before UserRepository
     * is resolved; the definition parameters are not read.
     */
    override fun invoke(scope: Scope, args: a_2): TopicPurchaseViewModel =
        TopicPurchaseViewModel(
            purchaseAPI = scope.get(PurchaseAPI::class, null),
            gameAPI = scope.get(GameAPI::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
