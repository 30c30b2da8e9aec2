/*
 * Koin definition that wires GamesViewModel from five scope lookups, each made by class with a
 * null qualifier, so only the unqualified binding of each type is used.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

import org.koin.core.parameter.DefinitionParameters as a_2

import org.koin.core.scope.Scope

/**
 * Gives a new GamesViewModel on every invoke. args is ignored. Dependencies are requested in
 * written order: ReportingAPI, GameAPI, GetProfileUseCase, MechanicImagesRepository, then
 * UserRepository.
 */
object GamesViewModelDefinition : (Scope, a_2) -> GamesViewModel {
    /**
     * Arguments are evaluated in written order, so if a lookup has no definition, Koin throws
     * there, the later dependencies are never resolved and the constructor never runs.
     */
    override fun invoke(scope: Scope, args: a_2): GamesViewModel =
        GamesViewModel(
            reportingAPI = scope.get(ReportingAPI::class, null),
            gameAPI = scope.get(GameAPI::class, null),
            getProfileUseCase = scope.get(GetProfileUseCase::class, null),
            mechanicImagesRepository = scope.get(MechanicImagesRepository::class, null),
            userRepository = scope.get(UserRepository::class, null)
        )
}
