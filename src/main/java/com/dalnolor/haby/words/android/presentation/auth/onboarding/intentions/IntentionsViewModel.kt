/*
 * Loads the goal list and saves a chosen goal through AccountAPI inside runAsync, posting each
 * result to a SingleLiveEvent for observers.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.model.UserGoalSchema
import com.dalnolor.haby.words.android.data.networking.model.UserGoalsRequestBody
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class IntentionsViewModel(
    val accountAPI: AccountAPI,
    val userRepository: UserRepository
) : BaseViewModel() {

    val goalsLiveData = SingleLiveEvent<List<UserGoalSchema>>()
    val saveResultLiveData = SingleLiveEvent<Unit>()

    fun getUserGoals() {
        runAsync(showLoading = true) {
            // goalsLiveData is also filled by the getUserIntentions extension, so observers cannot
            // tell which call produced a list.
            val goals = accountAPI.getUserGoals()
            goalsLiveData.postValue(goals)
        }
    }

    fun setUserGoals(goalId: Int) {
        runAsync(showLoading = false) {
            accountAPI.setUserGoals(UserGoalsRequestBody(goalId))
            // The local goalId and the save event come after the API call, so they are set only if
            // it returns without throwing.
            userRepository.goalId = goalId
            saveResultLiveData.postValue(null)
        }
    }
}
