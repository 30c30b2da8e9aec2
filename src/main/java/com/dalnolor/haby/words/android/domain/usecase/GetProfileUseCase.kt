/*
 * Fetches the account profile through AccountAPI and reports the request's round-trip time as an
 * AUTH_ME event. It then saves and returns the account on success, or throws HttpException for a
 * non-successful status.
 */
package com.dalnolor.haby.words.android.domain.usecase

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.model.AccountSchema
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.EventRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import retrofit2.HttpException

class GetProfileUseCase(
    private val accountAPI: AccountAPI,
    private val userRepository: UserRepository,
    private val eventRepository: EventRepository
) {
    suspend fun fetchProfile(): AccountSchema? {
        val response = accountAPI.getProfile()

        // The event is posted before the status check, so failed responses are timed too. The
        // duration is receivedResponseAtMillis minus sentRequestAtMillis; for example, a request
        // sent at 1000 and answered at 1250 gives "250".
        eventRepository.postEvent(
            EventTrackRequestBody(
                eventName = EventName.AUTH_ME.stringValue,
                eventPayload = EventPayload(
                    duration = (response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis).toString()
                )
            )
        )

        if (response.isSuccessful) {
            val account = response.body()
            // A successful response with an empty body returns null and saves nothing.
            account?.let { userRepository.saveAccount(it) }
            return account
        } else {
            throw HttpException(response)
        }
    }
}
