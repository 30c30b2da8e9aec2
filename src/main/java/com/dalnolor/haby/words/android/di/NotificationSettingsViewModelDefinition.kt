package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.presentation.settings.notifications.NotificationSettingsViewModel

import util.args.a_2

import org.koin.core.scope.Scope

/**
 * Gives a new NotificationSettingsViewModel on every invoke. args is ignored. The three
 * dependencies are requested from scope in written order: NotificationAPI, ReminderManager, then
 * UserRepository.
 */
object NotificationSettingsViewModelDefinition :
        (Scope, a_2) -> NotificationSettingsViewModel {
    override fun invoke(scope: Scope, args: a_2): NotificationSettingsViewModel =
        NotificationSettingsViewModel(
            notificationApi = scope.b(null, NotificationAPI::class, null),
            reminderManager = scope.b(null, ReminderManager::class, null),
            userRepository = scope.b(null, UserRepository::class, null)
        )
}
