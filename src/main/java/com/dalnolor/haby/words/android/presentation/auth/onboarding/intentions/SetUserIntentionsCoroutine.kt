/*
 * Saves the chosen intention through the account API, then posts a completion event to
 * saveResultLiveData.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

import com.dalnolor.haby.words.android.data.networking.model.UserGoalsRequestBody

suspend fun IntentionsViewModel.setUserIntentions(intention: Int) {
    accountAPI.setUserIntentions(UserGoalsRequestBody(intention))
    saveResultLiveData.postValue(null)
}
