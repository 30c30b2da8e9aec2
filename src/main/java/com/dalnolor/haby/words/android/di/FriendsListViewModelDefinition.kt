/*
 * Koin definition that builds a new FriendsListViewModel per call, resolving FriendsAPI and then
 * UserRepository from the scope by class with a null qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.FriendsAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object FriendsListViewModelDefinition : (Scope, a_2) -> FriendsListViewModel {
    /**
     * Koin throws if either type has no matching unqualified definition, and the definition
     * parameters are not read.
     */
    override fun invoke(scope: Scope, args: a_2): FriendsListViewModel =
        FriendsListViewModel(
            friendsAPI = scope.get(FriendsAPI::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
