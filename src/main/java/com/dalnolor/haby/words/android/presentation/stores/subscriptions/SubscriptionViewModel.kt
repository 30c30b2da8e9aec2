/*
 * Keeps a screen's subscription details in step with the user repository's accessLevelInfo, which
 * all three methods read. formatExpiryDate turns its expiry timestamp into display text.
 * getSubscriptionState finds the purchase whose first SKU equals the stored vendorProductId and
 * posts the server's state for it. setProStatus stores new access info and, when the active flag
 * changes, reports it to the server and may send a reuse event. Because setProStatus replaces the
 * stored info, getSubscriptionState matches against whatever value was posted most recently.
 */
package com.dalnolor.haby.words.android.presentation.stores.subscriptions

import com.selnodex.Selnodex
import com.selnodex.models.AccessLevelInfoModel
import com.android.billingclient.api.Purchase
import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.ProStatusRequest
import com.dalnolor.haby.words.android.data.networking.model.SubscriptionStateResponse
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

import java.text.SimpleDateFormat

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.toList

class SubscriptionViewModel(
    val accountAPI: AccountAPI,
    val userRepository: UserRepository
) : BaseViewModel() {

    // State
    @JvmField
    var subscriptionState = SingleLiveEvent<SubscriptionStateResponse?>()

    // Methods
    fun formatExpiryDate(): String? {
        // Returns null when there is no access info or no expiresAt. Otherwise the text is parsed
        // with the first pattern and re-emitted as month name, day and year.
        userRepository.accessLevelInfo.value?.expiresAt?.let {
            val dateFormatReading = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
            val dateFormat = SimpleDateFormat("MMMM dd, yyyy")
            return dateFormat.format(dateFormatReading.parse(it))
        }
        return null
    }

    // Posts the server state of the purchase matching the current product, or null if none matches
    fun getSubscriptionState() {
        runAsync(false) {
            // Each emitted list is flattened into single purchases, and toList suspends until the
            // flow completes.
            val purchases = Selnodex.getSubscriptionsPurchases().flatMapLatest { it.asFlow() }.toList()
            val currentSubscription = purchases.firstOrNull {
                // Only the first SKU of each purchase is compared. A purchase with no SKUs gives
                // null, so it matches when no vendorProductId is stored.
                it.skus.firstOrNull() == userRepository.accessLevelInfo.value?.vendorProductId
            }
            if (currentSubscription == null) {
                subscriptionState.postValue(null)
            } else {
                // The empty-string fallback is only reached for a purchase matched with no SKUs.
                subscriptionState.postValue(
                    accountAPI.getSubscriptionState(
                        subscriptionId = currentSubscription.skus.firstOrNull() ?: "",
                        token = currentSubscription.purchaseToken
                    )
                )
            }
        }
    }

    fun setProStatus(accessLevelInfo: AccessLevelInfoModel) {
        // The server call runs only when nothing is stored yet or isActive flips. Same-status
        // updates are still stored below.
        if(userRepository.accessLevelInfo.value == null || accessLevelInfo.isActive != userRepository.accessLevelInfo.value?.isActive) {
            runAsync(false) {
                try {
                    accountAPI.setProStatus(ProStatusRequest(accessLevelInfo.isActive))
                    // Only a switch to active searches both subscription and one-time purchases
                    // for the product.
                    if (accessLevelInfo.isActive) {
                        val purchases = ArrayList<Purchase>()
                        purchases.addAll(Selnodex.getSubscriptionsPurchases().flatMapLatest { it.asFlow() }.toList())
                        purchases.addAll(Selnodex.getPurchases().flatMapLatest { it.asFlow() }.toList())
                        val purchase = purchases.firstOrNull { it.skus.firstOrNull() == accessLevelInfo.vendorProductId }
                        purchase?.accountIdentifiers?.let {
                            // The user counts as changed only when neither identifier equals the
                            // current userId text.
                            val didUserChange =
                                (it.obfuscatedAccountId != userRepository.userId.toString()) &&
                                (it.obfuscatedProfileId != userRepository.userId.toString())
                            if (didUserChange) {
                                postEvent(
                                    EventTrackRequestBody(
                                        eventName = EventName.SUBSCRIPTION_REUSE.stringValue,
                                        eventPayload = EventPayload(
                                            stripePlace = userRepository.paywallModel?.name,
                                            stripeProduct = purchase.skus.firstOrNull(),
                                            stripeProfile = if(it.obfuscatedAccountId.isNullOrBlank()) it.obfuscatedProfileId else it.obfuscatedAccountId,
                                            streakCount = userRepository.statistics.value?.lessonsCompleted?.value
                                        )
                                    ),
                                    false
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // This runs outside the async block, so the new info is posted before the server call
        // finishes.
        userRepository.accessLevelInfo.postValue(accessLevelInfo)
    }

}
