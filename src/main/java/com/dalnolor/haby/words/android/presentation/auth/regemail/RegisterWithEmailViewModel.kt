/*
 * Holds the email sign-up form and runs registration against the auth API. The name, email,
 * password and repeated password fields use NotifyingDelegate. doEmailRegistration sends name,
 * email and password. If a non-empty token comes back, it stores the session, identifies the user
 * with Selnodex, Mixpanel and Firebase Analytics, records a sign-up event and posts reminder
 * settings, then fires registeredEvent. Any other outcome fills errorMessage and raises
 * isRegistrationError instead.
 */
package com.dalnolor.haby.words.android.presentation.auth.regemail

import android.app.Application
import androidx.annotation.StringRes
import com.selnodex.Selnodex
import com.selnodex.utils.ProfileParameterBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.words.android.data.networking.model.RegistrationRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.domain.registerNotificationToken
import com.dalnolor.haby.words.android.presentation.auth.auth.LoginRegisterType
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.NotifyingDelegate
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import retrofit2.HttpException

class RegisterWithEmailViewModel(
    private val authAPI: AuthAPI,
    private val mixpanel: MixpanelAPI,
    private val application: Application,
    reminderManager: ReminderManager,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Both failure paths set this before isRegistrationError becomes true. It stays null when the
     * server sends no message or the error body cannot be parsed.
     */
    var errorMessage: String? = null
    var name by NotifyingDelegate("")

    var email by NotifyingDelegate("")

    var password by NotifyingDelegate("")

    var repeatedPassword by NotifyingDelegate("")

    var isRegistrationError: Boolean by NotifyingDelegate(false)

    /**
     * Posted once with a null payload, only at the end of a successful registration.
     */
    val registeredEvent = SingleLiveEvent<Unit?>()


    /**
     * Only HttpException is caught here, so any other failure from the call or the steps after it
     * propagates to the caller.
     */
    suspend fun doEmailRegistration() {
        try {
            val registrationResponse = authAPI.register(
                RegistrationRequestBody(
                    name = name,
                    email = email,
                    password = password
                )
            )

            // Success is decided by the token rather than the HTTP status, so a normal response
            // with a null or empty token takes the error branch.
            if (!registrationResponse.accessToken.isNullOrEmpty()) {
                userRepository.token = registrationResponse.accessToken
                registrationResponse.userData?.let { userRepository.saveAccount(it) }
                registerNotificationToken(authAPI)
                // The identity block runs only when both userData and userId are present. The id
                // is converted to an int and passed on as that int's string, so 42 becomes "42".
                registrationResponse.userData?.userId?.toInt()?.let { userId ->
                    Selnodex.identify(userId.toString()) { }
                    Selnodex.updateProfile(
                        ProfileParameterBuilder().withEmail(email).withFirstName(name)
                            .withMixpanelUserId(userId.toString())) { }
                    // Alias links the anonymous distinctId to the new id and must come before
                    // identify, which switches the current id to the user's id.
                    mixpanel.alias(userId.toString(), mixpanel.distinctId)
                    mixpanel.identify(userId.toString(), true)
                    // The dollar signs are escaped so Kotlin sends the literal key "$name" instead
                    // of interpolating a variable.
                    mixpanel.people.set("\$name", name)
                    mixpanel.people.set("\$email", email)
                    mixpanel.people.set("\$userId", userId.toString())
                    FirebaseAnalytics.getInstance(application).setUserId(userId.toString())
                    FirebaseAnalytics.getInstance(application)
                        .setUserProperty("userId", userId.toString())
                    FirebaseAnalytics.getInstance(application)
                        .setUserProperty("name", name)
                    FirebaseAnalytics.getInstance(application)
                        .setUserProperty("email", email)

                }
                registrationResponse.userData?.authMethod?.let { authMethod ->
                    mixpanel.people.set("authMethod", authMethod)
                    FirebaseAnalytics.getInstance(application)
                        .setUserProperty("authMethod", authMethod)
                }
                postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.SIGN_UP.stringValue, eventPayload = EventPayload(
                            type = LoginRegisterType.EMAIL.stringValue
                        )
                    ), async = false
                )
                // The schema is built from the stored hours and minutes only when reminders are
                // enabled, otherwise it is null. openSettings is false in both cases.
                uiStateRepository.reminderConfigEvent.postValue(
                    UiEvents.ReminderConfig(
                        notificationTimeSchema = if (userRepository.isReminderEnabled) {
                            NotificationTimeSchema(
                                hours = userRepository.notificationHours,
                                minutes = userRepository.notificationMinutes
                            )
                        } else null, openSettings = false
                    )
                )
                // This is marked and registeredEvent is posted last, after the token, account,
                // analytics and reminder event are already in place.
                userRepository.setNewUser(true)
                registeredEvent.postValue(null)


            } else {
                errorMessage = registrationResponse.message
                isRegistrationError = true
            }
        } catch (exception: HttpException) {
            // This yields null when the exception has no response or no error body, and Gson then
            // returns null for that input.
            val errorBody = exception.response()?.errorBody()?.charStream()?.readText()
            val errorResponse = try {
                // Only JsonParseException is caught, so a body that is not valid JSON leaves
                // errorMessage null while still raising the error flag.
                Gson().fromJson(errorBody, BadRequestApiResponse::class.java)
            } catch (e: JsonParseException) {
                null
            }
            errorMessage = errorResponse?.message
            isRegistrationError = true
        }
    }

    /**
     * Each constant carries the string resource that describes one failed password rule, such as
     * the repeated password not matching or a missing number.
     */
    enum class PasswordErrors(@StringRes val resourceId: Int) {
        MATCHES(R.string.repeated_password_does_not_match),
        LENGTH(R.string.new_password_error_length),
        UPPER_CASE(R.string.new_password_error_upper_case),
        LOWER_CASE(R.string.new_password_error_lower_case),
        NUMBER(R.string.new_password_error_number),
        WHITE_SPACE(R.string.new_password_error_white_space)
    }
}
