/*
 * Posts the account API's user intentions to goalsLiveData for observers.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

suspend fun IntentionsViewModel.getUserIntentions() {
    goalsLiveData.postValue(accountAPI.getUserIntentions())
}
