/*
 * Koin definition that builds a new NotificationsViewModel per call, resolving NotificationAPI and
 * then UserRepository from the scope by class with a null qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.settings.notifications.NotificationsViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object NotificationsViewModelDefinition : (Scope, a_2) -> NotificationsViewModel {
    /**
     * Koin throws if either type has no unqualified definition in the scope; the definition
     * parameters are not used.
     */
    override fun invoke(scope: Scope, args: a_2): NotificationsViewModel =
        NotificationsViewModel(
            notificationAPI = scope.get(NotificationAPI::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
