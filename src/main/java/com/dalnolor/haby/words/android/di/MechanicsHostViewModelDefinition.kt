package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.repository.ImageDownloadRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostViewModel

import util.args.a_2

import org.koin.core.scope.Scope

/**
 * Gives a new MechanicsHostViewModel on every invoke. args is ignored. The reporting service built
 * by ReportingApiDefinition is requested first, then GameAPI, ImageDownloadRepository and
 * UserRepository.
 */
object MechanicsHostViewModelDefinition : (Scope, a_2) -> MechanicsHostViewModel {
    override fun invoke(scope: Scope, args: a_2): MechanicsHostViewModel =
        MechanicsHostViewModel(
            reportingApi = scope.b(null, ReportingAPI::class, null),
            gameApi = scope.b(null, GameAPI::class, null),
            imageDownloadRepository = scope.b(null, ImageDownloadRepository::class, null),
            userRepository = scope.b(null, UserRepository::class, null)
        )
}
