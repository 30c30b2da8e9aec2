/*
 * A ViewModel that handles sign-in and account actions: restoring a stored session, email and
 * Google/Facebook login, logout, wiping local user data, password reset, referrals, reminder time,
 * account termination and profile verification. A successful login follows one path. It stores the
 * access token in UserRepository, registers the notification token, and saves the account while
 * identifying the user to Selnodex, Mixpanel and Firebase Analytics. It then posts a login or
 * sign-up event and finally calls loginCallback. Network work runs inside runAsync from
 * BaseViewModel. Results surface through isLoginError/loginError, terminateError,
 * accountTerminated and the repositories' LiveData, so loginCallback must be assigned before a
 * login starts.
 */
package com.dalnolor.haby.words.android.presentation.auth.auth

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.selnodex.Selnodex
import com.selnodex.utils.ProfileParameterBuilder
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.networking.model.AccessTokenApiResponse
import com.dalnolor.haby.words.android.data.networking.model.AccountSchema
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LoginRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LogoutRequestBody
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.words.android.data.networking.model.ReferralRequestBody
import com.dalnolor.haby.words.android.data.networking.model.SkippedQuestions
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.ExceptionLogger
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.domain.getFirebaseNotificationToken
import com.dalnolor.haby.words.android.domain.registerNotificationToken
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.NotifyingDelegate
import com.dalnolor.haby.words.android.util.PasswordRules
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import retrofit2.HttpException

class AuthViewModel(
    private val authAPI: AuthAPI,
    private val accountAPI: AccountAPI,
    private val mixpanel: MixpanelAPI,
    private val notificationAPI: NotificationAPI,
    private val application: Application,
    private val reminderManager: ReminderManager,
    private val getProfileUseCase: GetProfileUseCase,
    val userRepository: UserRepository
) : BaseViewModel() {
    var email by NotifyingDelegate("")
    var password by NotifyingDelegate("")
    var isLoginError by NotifyingDelegate(false)
    /**
     * Filled only in doLogin's HttpException branch from the server's error body; stays null when
     * that body is missing or has no message.
     */
    var loginError: String? = null
    /**
     * Cleared at the start of each terminateAccount call and set only when termination fails.
     */
    var terminateError: String? = null

    /**
     * Receives true only after a social login by a new user; email login always passes false.
     */
    var loginCallback: ((Boolean) -> Unit)? = null

    var loading: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Starts false; terminateAccount posts true on success and false on failure.
     */
    var accountTerminated: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * A null or empty token means no session, so loading is switched off and any scheduled
     * reminder is cancelled. Otherwise the notification token is re-registered and the profile is
     * fetched again and saved.
     */
    fun checkActiveSession(context: Context) {
        if (userRepository.token.isNullOrEmpty()) {
            loading.postValue(false)
            reminderManager.cancelReminder(context)
        } else {
            runAsync(true) {
                loading.postValue(true)
                registerNotificationToken(authAPI)
                val userData = getProfileUseCase.fetchProfile()
                saveUserInfo(userData)
            }
        }
    }

    /**
     * Does nothing and returns null when userData is null. The analytics identity steps run only
     * when userId is non-null, but authMethod and the reminder config are set in either case.
     */
    private fun saveUserInfo(userData: AccountSchema?) = userData?.apply {
        userRepository.saveAccount(this)
        userId?.let {
            Selnodex.identify(it.toString()) { error ->
            }

            Selnodex.updateProfile(
                ProfileParameterBuilder()
                    .withEmail(this.email)
                    .withFirstName(this.name)
                    .withMixpanelUserId(it.toString())
            ) {

            }
            // Every analytics tool receives the same userId string, so user 42 is "42" in
            // Selnodex, Mixpanel and Firebase alike.
            mixpanel.identify(it.toString(), true)
            mixpanel.people.set("\$name", this.name)
            mixpanel.people.set("\$email", this.email)
            mixpanel.people.set("\$userId", it.toString())
            FirebaseAnalytics.getInstance(application).setUserId("$it")
            FirebaseAnalytics.getInstance(application).setUserProperty("userId", "$it")
            FirebaseAnalytics.getInstance(application).setUserProperty("name", this.name)
            FirebaseAnalytics.getInstance(application).setUserProperty("email", this.email)
        }
        mixpanel.people.set("authMethod", this.authMethod)
        FirebaseAnalytics.getInstance(application).setUserProperty("authMethod", this.authMethod)
        // Reminder hours and minutes are sent only when reminders are enabled; otherwise the
        // config carries null.
        uiStateRepository.reminderConfigEvent.postValue(
            UiEvents.ReminderConfig(
                if (userRepository.isReminderEnabled)
                    NotificationTimeSchema(
                        hours = userRepository.notificationHours,
                        minutes = userRepository.notificationMinutes
                    ) else null,
                openSettings = false
            )
        )
    }

    /**
     * Only SOCIAL_GOOGLE and SOCIAL_FACEBOOK make a request. Any other type returns at once,
     * without storing a token or calling loginCallback.
     */
    internal fun doSocialLogin(
        loginType: LoginRegisterType,
        token: String,
        context: Context
    ) {
        runAsync(showLoading = true) {
            val loginResponse: AccessTokenApiResponse
            when (loginType) {
                LoginRegisterType.SOCIAL_GOOGLE -> {
                    loginResponse = authAPI.googleLogin(token)
                }
                LoginRegisterType.SOCIAL_FACEBOOK -> {
                    loginResponse = authAPI.facebookLogin(token)
                }
                else -> {
                    return@runAsync
                }
            }
            // For a new user, the server userId is aliased to the current Mixpanel distinct id
            // before saveUserInfo calls identify. A null userData makes the alias the string
            // "null".
            if (loginResponse.isNewUser == true) {
                mixpanel.alias(
                    loginResponse.userData?.userId.toString(),
                    mixpanel.distinctId
                )
            }
            userRepository.token = loginResponse.accessToken
            registerNotificationToken(authAPI)
            saveUserInfo(loginResponse.userData)
            // The event name is SIGN_UP when isNewUser is true and LOGIN when it is false or null.
            val eventPayload = EventTrackRequestBody(
                null,
                if (loginResponse.isNewUser == true) EventName.SIGN_UP.stringValue else EventName.LOGIN.stringValue,
                EventPayload(loginType = loginType.stringValue)
            )
            postEvent(eventPayload, async = false)
            // A null isNewUser is treated as false for both the repository flag and the callback.
            userRepository.setNewUser(loginResponse.isNewUser ?: false)
            loginCallback?.invoke((loginResponse.isNewUser ?: false))
        }
    }

    /**
     * The notification token arrives asynchronously, and the logout request is sent only when a
     * token exists. RuntimeException, which includes retrofit's HttpException, is swallowed. The
     * LOGOUT event is posted immediately and does not wait for the request. Local data is not
     * cleared here; removeStoredUserData does that.
     */
    fun doLogout() {
        getFirebaseNotificationToken {
            runAsync(showLoading = true) {
                it ?: return@runAsync
                try {
                    authAPI.logout(LogoutRequestBody(it))
                } catch (ignored: RuntimeException) {
                    // Logout failures are ignored
                }

            }
        }
        postEvent(
            EventTrackRequestBody(null, EventName.LOGOUT.stringValue, null),
            async = false
        )
    }

    /**
     * Sends the current email and password fields. Only HttpException is handled here. It cancels
     * the reminder, parses the error body into BadRequestApiResponse, stores its message and
     * raises isLoginError.
     */
    internal fun doLogin(context: Context) {
        runAsync(showLoading = true) {
            try {
                val loginResponse =
                    authAPI.login(LoginRequestBody(email = email, password = password))
                userRepository.token = loginResponse.accessToken
                registerNotificationToken(authAPI)
                saveUserInfo(loginResponse.userData)
                postEvent(
                    EventTrackRequestBody(
                        null,
                        EventName.LOGIN.stringValue,
                        EventPayload(loginType = LoginRegisterType.EMAIL.stringValue)
                    ),
                    async = false
                )
                loginCallback?.invoke(false)
            } catch (exception: HttpException) {
                reminderManager.cancelReminder(context)
                val apiErrorResponse =
                    Gson()
                        .run {
                            // Without an error body, the safe calls pass null to Gson, which
                            // returns null for null input, so loginError becomes null.
                            fromJson(exception.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java)
                        }

                loginError = apiErrorResponse?.message
                isLoginError = true
                ExceptionLogger.logException(exception, apiErrorResponse)
            }
        }
    }

    /**
     * Blank email or password returns false, so empty fields are not reported as invalid.
     * Otherwise the result is true only when the password length lies outside
     * PasswordRules.passwordLengthRange. The email format is never checked.
     */
    fun hasInvalidCredentials(): Boolean {
        return if (email.isBlank() || password.isBlank()) {
            false
        } else {
            password.length !in PasswordRules.passwordLengthRange
        }
    }

    /**
     * Returns the app to a signed-out state. It sets the reminder time to 16:00, deletes the FCM
     * token if one exists, and logs out of Selnodex. It then resets Mixpanel and clears the token,
     * access level, paywall data, products, skipped questions, referral request, new-user flag,
     * userId and the listed preference entries.
     */
    fun removeStoredUserData() {
        userRepository.notificationHours = 16
        userRepository.notificationMinutes = 0
        getFirebaseNotificationToken {
            it?.let {
                FirebaseMessaging.getInstance().deleteToken()
            }
        }
        Selnodex.logout { error -> Log.d("SELNODEX", "LOGOUT $error") }
        // Reset the Mixpanel state and identify again with the current distinct id
        mixpanel.reset()
        userRepository.token = null
        userRepository.accessLevelInfo.postValue(null)
        userRepository.run {
            paywallModel = null
            products = emptyList()
        }
        userRepository.paywallConfig.postValue(null)
        userRepository.skippedQuestions = SkippedQuestions(ArrayList())
        userRepository.setReferralProfileRequest(null)
        userRepository.setNewUser(false)
        userRepository.preferences.edit().putBoolean("38.the.app.recentTopicsExpanded", true).apply()
        userRepository.preferences.edit().putBoolean("38.the.app.specialTopicsExpanded", true).apply()
        userRepository.preferences.edit().putBoolean("38.the.app.otherTopicsExpanded", true).apply()
        userRepository.preferences.edit().putBoolean("38.the.app.videoTranscriptionExpanded", false).apply()
        userRepository.preferences.edit().putBoolean("38.the.app.skip.theory.enabled", false).apply()
        userRepository.userId = null
        userRepository.apply {
            preferences.edit().remove("38.the.app.theme").apply()
            // These counter resets use commit, which writes synchronously, while the earlier
            // preference writes use apply, which writes in the background.
            preferences.edit().putInt("38.the.app.counter.ads.lesson.success", 0).commit()
            preferences.edit().putInt("38.the.app.counter.ads.practice.success", 0).commit()
            preferences.edit().putInt("38.the.app.counter.ads.random.fact", 0).commit()
            preferences.edit().putInt("38.the.app.counter.ads.order", 0).commit()
        }
        // Drops the pending tracking request body held by the event repository.
        eventRepository.trackingRequestBody = null
    }

    /**
     * Nothing beyond the loading state reports whether the reset request succeeded.
     */
    fun resetPassword(emailAddress: String) {
        runAsync(showLoading = true) {
            authAPI.resetPassword(emailAddress)
        }
    }

    fun sendReferralData(body: ReferralRequestBody) {
        runAsync(showLoading = true) {
            accountAPI.sendReferralData(body)
        }
    }

    fun sendReferralHash(hash: String) {
        runAsync(showLoading = true) {
            accountAPI.sendReferralHash(hash)
        }
    }

    /**
     * A null schema turns reminders off: an empty JSON object is sent, the flag is cleared and the
     * reminder is cancelled. Both paths post dismissEvent when they finish.
     */
    fun setNotificationTime(context: Context, notificationTimeSchema: NotificationTimeSchema?) {
        runAsync(showLoading = true) {
            if (notificationTimeSchema == null) {
                notificationAPI.setNotificationTime(JsonObject())
                userRepository.isReminderEnabled = false
                reminderManager.cancelReminder(context)
                uiStateRepository.dismissEvent.postValue(null)
                return@runAsync
            }
            notificationAPI.setNotificationTime(notificationTimeSchema)
            userRepository.isReminderEnabled = true
            userRepository.notificationHours = notificationTimeSchema.hours
            // Stored and scheduled minutes are rounded to 0 or 30, so 7:15 becomes 7:30 and 7:00
            // stays 7:00. The server receives the schema unchanged.
            userRepository.notificationMinutes = if (notificationTimeSchema.minutes == 0) 0 else 30
            reminderManager.scheduleReminder(
                context,
                notificationTimeSchema.hours,
                if (notificationTimeSchema.minutes == 0) 0 else 30
            )
            uiStateRepository.dismissEvent.postValue(null)
        }
    }

    /**
     * The error text comes from the HttpException body's message, or from exception.message for
     * any other failure. The TERMINATE_ACCOUNT event is posted immediately, whatever the request's
     * outcome.
     */
    fun terminateAccount() {
        terminateError = null
        runAsync(showLoading = true) {
            try {
                authAPI.terminateAccount(Any())
                this.accountTerminated.postValue(true)
            } catch (exception: Exception) {
                terminateError = if (exception is HttpException) {
                    Gson()
                        .run {
                            fromJson(exception.response()?.errorBody()?.charStream()?.readText(), BadRequestApiResponse::class.java)
                        }
                        ?.run {
                            message
                        }
                } else {
                    exception.message
                }
                accountTerminated.postValue(false)
                ExceptionLogger.logException(exception)
            }
        }
        postEvent(
            EventTrackRequestBody(null, EventName.TERMINATE_ACCOUNT.stringValue, null),
            async = false
        )
    }

    /**
     * isPremium is posted as true only after verifyProfile returns without throwing.
     */
    fun verifyProfile(token: String) {
        runAsync(true) {
            authAPI.verifyProfile(token)
            uiStateRepository.isPremium.postValue(true)
        }
    }
}
