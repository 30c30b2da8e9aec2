/*
 * Holds the lottery screen's data calls. getLottery posts the draw result, and setLotteryReward
 * claims the reward and then refreshes the statistics. Both are suspend functions and must run
 * inside a coroutine.
 */
package com.dalnolor.haby.words.android.presentation.profile.lottery

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.words.android.data.networking.model.StatisticsSchema
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class LotteryViewModel(
    private val accountAPI: AccountAPI,
    val userRepository: UserRepository,
) : BaseViewModel() {
    var lotteryResult = SingleLiveEvent<LotteryResponse>()
    var statistics = SingleLiveEvent<StatisticsSchema>()

    /**
     * postValue lets the result be set from whatever thread the API call returns on.
     */
    suspend fun getLottery() {
        lotteryResult.postValue(accountAPI.getLottery())
    }

    /**
     * The statistics are fetched only after the reward call returns. If setLotteryReward throws,
     * nothing is posted.
     */
    suspend fun setLotteryReward() {
        accountAPI.setLotteryReward()
        val item = accountAPI.getStatistics()
        // The same object goes both to the repository's shared statistics and to this screen's own
        // event.
        userRepository.statistics.postValue(item)
        statistics.postValue(item)
    }
}
