/*
 * Loads the freeze product, buys it with coins and uses a freeze, each through runAsync from
 * BaseViewModel. getFreezeProducts has to run first, because purchaseFreezeProducts reads
 * freezeProducts.value. After a purchase or a use, statistics are fetched again and posted to
 * userRepository so the coin count refreshes, then a one-shot event signals completion.
 */
package com.dalnolor.haby.words.android.presentation.stores

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.networking.model.FreezeItemSchema
import com.dalnolor.haby.words.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class FreezeStoreViewModel constructor(
    private val accountAPI: AccountAPI,
    private val purchaseAPI: PurchaseAPI,
    val userRepository: UserRepository,
): BaseViewModel() {

    var freezeProducts = SingleLiveEvent<FreezeItemSchema?>()
    var useFreezeEvent = SingleLiveEvent<Unit?>()
    var purchaseEvent = SingleLiveEvent<Unit?>()

    /**
     * Does nothing unless a product is loaded and statistics hold coins. A request is sent only
     * when coins are at least the price: 50 coins buy an item priced 50 but not one priced 60.
     */
    fun purchaseFreezeProducts() {
        freezeProducts.value?.let {
            userRepository.statistics.value?.coins?.let { coins ->
                if (coins.value < it.price) {
                } else {
                    runAsync(true) {
                        purchaseAPI.purchaseItem(PurchaseProductRequest(it.productId))
                        userRepository.statistics.postValue(accountAPI.getStatistics())
                        purchaseEvent.postValue(null)
                    }
                }
            }
        }
    }

    fun getFreezeProducts() {
        runAsync(true) {
            // Keeps only the first product returned; an empty list posts null.
            freezeProducts.postValue(purchaseAPI.getFreezeProduct().firstOrNull())
        }
    }

    fun useFreeze() {
        runAsync(true) {
            purchaseAPI.useFreeze()
            userRepository.statistics.postValue(accountAPI.getStatistics())
            useFreezeEvent.postValue(null)
        }
    }
}
