/*
 * Buys a topic through the purchase API. On success it marks the matching cached topic as
 * purchased, takes the last known price off the user's coins and fires purchaseCompleted.
 * Otherwise it posts the server's message to purchaseError.
 */
package com.dalnolor.haby.words.android.presentation.stores

import com.dalnolor.haby.words.android.data.networking.model.PurchaseTopicRequest
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema

suspend fun TopicPurchaseViewModel.purchaseTopic(
    topicSchema: TopicSchema
) {
    val response = purchaseAPI.purchaseTopic(
        PurchaseTopicRequest(topicSchema.id)
    )
    if (response.success) {
        val topic = topicsRuntimeRepository
            .topicsById.values.firstOrNull { it.id == topicSchema.id }
        // If no cached topic has this id, this step is skipped.
        topic?.isPurchased = true
        val currentCoins = userRepository.statistics.value?.coins
        if (currentCoins != null) {
            // If no price has been set yet, nothing is deducted; with 120 coins and a price of 30,
            // coins become 90.
            val price = topicPrice.value ?: 0
            val updatedStats = currentCoins.value - price
            userRepository.statistics.value?.coins?.value = updatedStats
            // Posts the same statistics object again so observers see the change made in place.
            userRepository.statistics.postValue(userRepository.statistics.value)
        }
        purchaseCompleted.postValue(null)
    } else {
        purchaseError.postValue(response.message)
    }
}
