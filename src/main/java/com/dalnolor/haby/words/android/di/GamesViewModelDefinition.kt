package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.repository.ImageDownloadRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel

import util.args.a_2

import org.koin.core.scope.Scope

/**
 * Gives a new GamesViewModel on every invoke. args is ignored. Dependencies are requested in
 * written order: ReportingAPI, GameAPI, GetProfileUseCase, ImageDownloadRepository, then
 * UserRepository.
 */
object GamesViewModelDefinition : (Scope, a_2) -> GamesViewModel {
    override fun invoke(scope: Scope, args: a_2): GamesViewModel =
        GamesViewModel(
            reportingApi = scope.b(null, ReportingAPI::class, null),
            gameApi = scope.b(null, GameAPI::class, null),
            profileUseCase = scope.b(null, GetProfileUseCase::class, null),
            imageDownloadRepository = scope.b(null, ImageDownloadRepository::class, null),
            userRepository = scope.b(null, UserRepository::class, null)
        )
}
