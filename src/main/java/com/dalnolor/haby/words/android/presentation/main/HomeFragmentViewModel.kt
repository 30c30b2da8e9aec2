/*
 * Groups the account API, profile use case and user repository for the home screen; profileLoaded
 * starts false, and nothing in this class changes it.
 */
package com.dalnolor.haby.words.android.presentation.main

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel

class HomeFragmentViewModel(val accountAPI: AccountAPI, val getProfileUseCase: GetProfileUseCase,
                            val userRepository: UserRepository) : BaseViewModel() {
    var profileLoaded = false
}
