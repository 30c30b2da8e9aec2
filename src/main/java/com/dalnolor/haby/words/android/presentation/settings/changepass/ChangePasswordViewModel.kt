/*
 * Holds the change-password form and sends it to AuthAPI inside runAsync. The three passwords and
 * the error flag use NotifyingDelegate. Success goes out through a LiveData, and the server's
 * error text through a plain errorMessage field.
 */
package com.dalnolor.haby.words.android.presentation.settings.changepass

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.ChangePasswordRequestBody
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.NotifyingDelegate

import retrofit2.HttpException

class ChangePasswordViewModel(val authAPI: AuthAPI) : BaseViewModel() {
    var currentPassword by NotifyingDelegate("")
    var newPassword by NotifyingDelegate("")
    var confirmPassword by NotifyingDelegate("")
    var isChangePasswordError by NotifyingDelegate(false)
    val changePasswordSuccess = MutableLiveData<Boolean>()
    var errorMessage: String? = null

    fun changePassword() {
        // Cleared first so that a message from an earlier attempt is not shown again.
        errorMessage = null
        runAsync(false) {
            try {
                authAPI.changePassword(
                    ChangePasswordRequestBody(
                        currentPassword,
                        newPassword,
                        confirmPassword
                    )
                )
                // postValue can be called from a background thread.
                changePasswordSuccess.postValue(true)
            } catch (e: HttpException) {
                // The server explains a rejected change in the error body
                val result = e.response()?.errorBody()?.charStream()?.readText()
                // Gson returns null for a null body, so errorMessage can stay null. The message is
                // set before the flag, so it is in place when the flag is read.
                errorMessage = Gson().fromJson(result, BadRequestApiResponse::class.java)?.message
                isChangePasswordError = true
            }
        }
    }
}
