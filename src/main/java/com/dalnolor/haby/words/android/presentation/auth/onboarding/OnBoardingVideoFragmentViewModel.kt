/*
 * Exposes the account API and user repository publicly so that the video fragment and its player
 * listener can read and update the checklist.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel

class OnBoardingVideoFragmentViewModel(
    val accountAPI: AccountAPI,
    val userRepository: UserRepository
) : BaseViewModel()
