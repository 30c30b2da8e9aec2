/*
 * Holds the APIs and the user repository for buying a topic, plus three one-shot events the screen
 * observes: purchase completed, an error message and the topic's price. The price event is read
 * back when coins are deducted after a purchase.
 */
package com.dalnolor.haby.words.android.presentation.stores

import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class TopicPurchaseViewModel(
    val purchaseAPI: PurchaseAPI,
    val gameAPI: GameAPI,
    val userRepository: UserRepository,
) : BaseViewModel() {

    var purchaseCompleted = SingleLiveEvent<Unit>()
    var purchaseError = SingleLiveEvent<String?>()
    var topicPrice = SingleLiveEvent<Int?>()
}
