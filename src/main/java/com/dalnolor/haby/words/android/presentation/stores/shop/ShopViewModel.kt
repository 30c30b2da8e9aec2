/*
 * Shop screen logic: asks the game API for a gem reward for watching an ad, saves the request
 * time, and on success adds one coin to the shared statistics. It reports the result through
 * messageEvent: null on success, or the server's message on failure.
 */
package com.dalnolor.haby.words.android.presentation.stores.shop

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class ShopViewModel(val userRepository: UserRepository, private val gameAPI: GameAPI) : BaseViewModel()  {
    val messageEvent = SingleLiveEvent<String>()

    /**
     * Suspends, so it must be called from a coroutine. The timestamp is saved whether or not the
     * request succeeds.
     */
    suspend fun getGemForAd() {
        val response = gameAPI.getGemForAds()
        // Time of the last gem-for-ad request, in seconds
        userRepository.preferences.edit().putLong(
            "38.the.app.gem.for.ad",
            System.currentTimeMillis() / 1000
        ).apply()
        if (response.success) {
            val coins = userRepository.statistics.value?.coins?.value
            // If the statistics or coins are not loaded, no coin is added, but success is still
            // reported.
            if (coins != null) {
                userRepository.statistics.value?.coins?.value = coins + 1
                // Posts the same object again, so observers see the in-place change, for example
                // coins going from 4 to 5.
                userRepository.statistics.postValue(userRepository.statistics.value)
            }
            messageEvent.postValue(null)
        } else {
            messageEvent.postValue(response.message)
        }
    }
}
