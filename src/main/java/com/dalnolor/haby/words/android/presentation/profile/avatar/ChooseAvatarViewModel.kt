/*
 * Handles buying and choosing avatars. Each suspend method calls the purchase or account API and
 * updates shared state in UserRepository, such as avatar items, coin statistics and the current
 * avatar. It then signals the screen through SingleLiveEvent fields. These methods must run in a
 * coroutine, and postValue lets them publish from any thread. Pose purchases and avatar changes
 * also send a tracking event through the inherited postEvent.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.words.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.PurchaseProductRequest
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.GlideManager
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import org.koin.core.component.inject

class ChooseAvatarViewModel(
    private val accountAPI: AccountAPI,
    private val purchaseAPI: PurchaseAPI,
    val userRepository: UserRepository
) : BaseViewModel() {

    private val glideManager: Lazy<GlideManager> = inject()

    /**
     * These three events carry no data: they are posted with null and only signal that a step
     * finished. purchaseError instead carries the server's message.
     */
    var purchaseCompleted = SingleLiveEvent<Unit>()
    var avatarSaved = SingleLiveEvent<Unit>()
    var productsLoaded = SingleLiveEvent<Unit>()
    var purchaseError = SingleLiveEvent<String>()

    /**
     * Replaces the cached avatar items with a fresh list, then tells observers it is ready. If the
     * API call throws, the exception propagates and no event is posted.
     */
    suspend fun getAvatarProducts() {
        userRepository.avatarItems = purchaseAPI.getAvatarProducts()
        productsLoaded.postValue(null)
    }

    /**
     * make SingleLiveEvent postValue after purchase
     * */
    suspend fun purchaseColor(avatarItem: AvatarItemSchema) {
        val buyResponse = purchaseAPI.purchaseAvatar(PurchaseProductRequest(avatarItem.productId))
        if (buyResponse.success) {
            // On success the balance is lowered locally by the price rather than fetched again.
            // For example, 120 coins and a price of 50 leave 70. If statistics or coins are null,
            // this step is skipped.
            userRepository.statistics.value?.coins?.let {
                userRepository.statistics.value?.coins?.value = it.value - avatarItem.price
                // The object was changed in place, so reposting it is what notifies the LiveData
                // observers.
                userRepository.statistics.postValue(userRepository.statistics.value)
            }
            userRepository.avatarItems = purchaseAPI.getAvatarProducts()
            purchaseCompleted.postValue(null)
        } else {
            // On failure no local state changes and only the server message reaches the screen.
            purchaseError.postValue(buyResponse.message)
        }
    }

    /**
     * Buys a pose and, only if the purchase succeeds, sets it as the avatar with the given color.
     */
    suspend fun purchasePose(avatarItem: AvatarItemSchema, color: Int) {
        // Read before the purchase, so the tracking event reports the balance the user had when
        // buying.
        val coins = userRepository.statistics.value?.coins?.value
        val buyResponse = purchaseAPI.purchaseAvatar(PurchaseProductRequest(avatarItem.productId))

        if (buyResponse.success) {
            // The server-side avatar is set before the local coins, items and avatar are updated.
            accountAPI.setAvatar(AvatarSchema(color, avatarItem.id, avatarItem.url))
            userRepository.statistics.value?.coins?.let {
                userRepository.statistics.value?.coins?.value = it.value - avatarItem.price
                userRepository.statistics.postValue(userRepository.statistics.value)
            }
            userRepository.avatarItems = purchaseAPI.getAvatarProducts()
            userRepository.avatar.postValue(AvatarSchema(color, avatarItem.id, avatarItem.url))
            purchaseCompleted.postValue(null)

            // async = false is passed through to BaseViewModel.postEvent. Subscription is "active"
            // only when access level info exists and isActive is true, so a null value counts as
            // not active.
            postEvent(
                EventTrackRequestBody(
                    eventName = EventName.HABY_POSE_CHOOSE.stringValue,
                    eventPayload = EventPayload(
                        numberOfCoins = coins.toString(),
                        colorId = color,
                        poseId = avatarItem.id,
                        price = avatarItem.price,
                        subscription = if (userRepository.accessLevelInfo.value?.isActive == true) {
                            "active"
                        } else {
                            "not active"
                        }
                    )
                ), async = false
            )

        } else {
            purchaseError.postValue(buyResponse.message)
        }
    }

    /**
     * Saves an avatar without a purchase: first on the server, then in the shared avatar LiveData,
     * then signals avatarSaved.
     */
    suspend fun setAvatar(avatar: AvatarSchema) {
        accountAPI.setAvatar(avatar)
        userRepository.avatar.postValue(avatar)
        avatarSaved.postValue(null)

        postEvent(
            EventTrackRequestBody(
                eventName = EventName.HABY_POSE_CHOOSE.stringValue,
                eventPayload = EventPayload(
                    numberOfCoins = userRepository.statistics.value?.coins?.value.toString(),
                    colorId = avatar.color,
                    poseId = avatar.pose,
                    price = 0,
                    subscription = if (userRepository.accessLevelInfo.value?.isActive == true) {
                        "active"
                    } else {
                        "not active"
                    }
                )
            ), async = false
        )
    }

}
