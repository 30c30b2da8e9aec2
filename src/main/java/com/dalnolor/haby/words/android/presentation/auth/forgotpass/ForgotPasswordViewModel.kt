/*
 * Holds the forgot-password screen state and the AuthAPI the fragment calls. email,
 * resetRequestSent and isResetPasswordError use NotifyingDelegate, while errorMessage is a plain
 * field that is set before the error flag.
 */
package com.dalnolor.haby.words.android.presentation.auth.forgotpass

import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.NotifyingDelegate

class ForgotPasswordViewModel(
	val authAPI: AuthAPI
) : BaseViewModel() {

	var email by NotifyingDelegate("")
	var resetRequestSent by NotifyingDelegate(false)
	var isResetPasswordError by NotifyingDelegate(false)
	var errorMessage: String? = null
}
