/*
 * Runs the profile edit screen's network calls through BaseViewModel.runAsync and reports the
 * results through LiveData. Profile refreshes and sent verification emails fire one-shot events,
 * while the unread count and photo path go into shared UserRepository values. Each public method
 * starts one async block, and the name change also writes the new name into the repository's
 * preferences.
 */
package com.dalnolor.haby.words.android.presentation.profile.edit

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.networking.model.ChangeDisplayNameRequestBody
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileViewModel(
  private val accountAPI: AccountAPI,
  private val getProfileUseCase: GetProfileUseCase,
  private val authAPI: AuthAPI,
  private val notificationAPI: NotificationAPI,
  val userRepository: UserRepository
) : BaseViewModel() {

  var profileUpdatedEvent = SingleLiveEvent<Unit>()
  var verificationEmailSentEvent = SingleLiveEvent<Unit>()

  fun fetchProfile() {
    runAsync(showLoading = true) {
      // Posts the refresh event only when the use case returns a non-null profile.
      getProfileUseCase.fetchProfile()?.let { profileUpdatedEvent.postValue(null) }
    }
  }

  fun getUnreadNotificationsCount() = runAsync(showLoading = false) {
    val unreadCount = notificationAPI.getUnreadNotificationsCount().count
    userRepository.unreadCount.postValue(unreadCount)
  }

  fun sendVerificationEmail() {
    runAsync(showLoading = true) {
      authAPI.sendVerificationEmail()
      verificationEmailSentEvent.postValue(null)
    }
  }

  fun setName(name: String) {
    runAsync(showLoading = true) {
      accountAPI.setName(ChangeDisplayNameRequestBody(name))
      // Reached only after accountAPI.setName returns without throwing, so the stored name follows
      // the server's.
      userRepository.preferences.edit()
        .putString("38.the.app.name", name)
        .apply()
      profileUpdatedEvent.postValue(null)
    }
  }

  fun setProfilePhoto(data: RequestBody) {
    runAsync(showLoading = true) {
      // Sends the body as form field "file" named avatar.jpg, then publishes the path read from
      // the response.
      val part = MultipartBody.Part.createFormData("file", "avatar.jpg", data)
      accountAPI.setProfilePhoto(part).run {
        userRepository.profilePhoto.postValue(path)
      }
    }
  }

}
