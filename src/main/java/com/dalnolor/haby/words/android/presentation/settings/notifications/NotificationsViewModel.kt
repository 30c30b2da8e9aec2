/*
 * Holds the notifications screen state and starts a page load only while shouldLoad is true and
 * isLoaded is false.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent

class NotificationsViewModel(
    val notificationAPI: NotificationAPI,
    userRepository: UserRepository,
) : BaseViewModel() {
    val notificationsEvent = SingleLiveEvent<List<NotificationBlockItemSchema>>()
    /**
     * A linked map keeps the notifications in insertion order.
     */
    var notificationsById = linkedMapOf<Int, NotificationItemSchema>()

    var isLoaded = false
    var shouldLoad: Boolean = true

    fun loadNotifications() {
        if (shouldLoad && !isLoaded) {
            // Cleared before the load starts, so later calls, whether made during the load or
            // after it, start nothing until shouldLoad is set to true again.
            shouldLoad = false
            runAsync(showLoading = false) { loadNotificationsPage() }
        }
    }


}
