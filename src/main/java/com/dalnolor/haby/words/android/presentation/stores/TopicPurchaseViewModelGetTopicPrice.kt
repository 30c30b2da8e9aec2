/*
 * Fetches a topic's price from the game API and posts it to topicPrice.
 */
package com.dalnolor.haby.words.android.presentation.stores

suspend fun TopicPurchaseViewModel.getTopicPrice(topicId: Int) {
    val topicPriceResponse = gameAPI.getTopicPrice(topicId)
    topicPrice.postValue(topicPriceResponse.price)
}
