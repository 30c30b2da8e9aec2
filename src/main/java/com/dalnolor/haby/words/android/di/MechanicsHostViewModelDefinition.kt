package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

/**
 * Gives a new MechanicsHostViewModel on every invoke. args is ignored. The reporting service built
 * by ReportingApiDefinition is requested first, then GameAPI, MechanicImagesRepository and
 * UserRepository.
 */
object MechanicsHostViewModelDefinition : (Scope, a_2) -> MechanicsHostViewModel {
    override fun invoke(scope: Scope, args: a_2): MechanicsHostViewModel =
        MechanicsHostViewModel(
            reportingAPI = scope.get(ReportingAPI::class, null),
            gameAPI = scope.get(GameAPI::class, null),
            mechanicImagesRepository = scope.get(MechanicImagesRepository::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
