package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.stores.TopicPurchaseViewModel

import util.args.a_2

import org.koin.core.scope.Scope

/**
 * Gives a new TopicPurchaseViewModel on every invoke. args is ignored. PurchaseAPI, GameAPI and
 * UserRepository are requested from scope in that written order.
 */
object TopicPurchaseViewModelDefinition : (Scope, a_2) -> TopicPurchaseViewModel {
    override fun invoke(scope: Scope, args: a_2): TopicPurchaseViewModel =
        TopicPurchaseViewModel(
            purchaseApi = scope.b(null, PurchaseAPI::class, null),
            gameApi = scope.b(null, GameAPI::class, null),
            userRepository = scope.b(null, UserRepository::class, null)
        )
}
