/*
 * Holds the account API, the profile use case and the user repository for the tags step. It
 * exposes booleanEvent, a SingleLiveEvent of Boolean, and declares no methods of its own.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.tags

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class TagsViewModel(
    val accountAPI: AccountAPI,
    val getProfileUseCase: GetProfileUseCase,
    val userRepository: UserRepository
) : BaseViewModel() {
    var booleanEvent = SingleLiveEvent<Boolean>()
}
