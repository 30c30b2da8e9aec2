/*
 * Sends the chosen tag ids to the account API and then copies them into the cached profile tags.
 * It refreshes the profile before signalling the fragment through booleanEvent.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.tags

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.model.TagRequestBody
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class TagsViewModel(
    private val accountAPI: AccountAPI,
    private val getProfileUseCase: GetProfileUseCase,
    val userRepository: UserRepository
) :
    BaseViewModel() {

    val booleanEvent = SingleLiveEvent<Boolean>()

    fun setTags(requestBody: TagRequestBody) {
        runAsync(false) {
            accountAPI.setTags(requestBody)

            // This runs only after accountAPI.setTags returns without throwing, so the cache
            // changes only once the server call has gone through.
            userRepository.profileTags?.selectedTags = requestBody.tagIds
            getProfileUseCase.fetchProfile()

            booleanEvent.postValue(null)
        }
    }
}
