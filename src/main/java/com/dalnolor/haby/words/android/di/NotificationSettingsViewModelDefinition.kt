/*
 * Koin definition that builds a new NotificationSettingsViewModel on each call, getting
 * NotificationAPI, ReminderManager and UserRepository from the scope, each looked up by class with
 * no qualifier.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.presentation.settings.notifications.NotificationSettingsViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object NotificationSettingsViewModelDefinition :
        (Scope, a_2) -> NotificationSettingsViewModel {
    /**
     * The three lookups run in argument order, so a missing ReminderManager makes Koin throw
     * before UserRepository is resolved; args is never read.
     */
    override fun invoke(scope: Scope, args: a_2): NotificationSettingsViewModel =
        NotificationSettingsViewModel(
            notificationAPI = scope.get(NotificationAPI::class, null),
            reminderManager = scope.get(ReminderManager::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
