/*
 * Koin definition that builds a new ChangePasswordViewModel on each call, resolving AuthAPI from
 * the given scope by class with no qualifier and ignoring the definition parameters.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.presentation.settings.changepass.ChangePasswordViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

object ChangePasswordViewModelDefinition : (Scope, a_2) -> ChangePasswordViewModel {
    override fun invoke(scope: Scope, args: a_2): ChangePasswordViewModel =
        ChangePasswordViewModel(
            authAPI = scope.get(AuthAPI::class, null)
        )
}
