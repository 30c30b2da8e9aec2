/*
 * Sends a password-reset request for the typed email address and shows the result. The edit text
 * writes into the view model's email and clears its error flag. The button sends a
 * ResetPasswordRequestBody through authAPI.forgotPassword inside runAsync, then sets
 * resetRequestSent, or isResetPasswordError and errorMessage. updateUI turns those fields into the
 * button state, input state, a confirmation message and navigation back; it is passed to
 * observeWith together with handleError and is also called once at the end of onViewCreated.
 */
package com.dalnolor.haby.words.android.presentation.auth.forgotpass

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.words.android.data.networking.model.ResetPasswordRequestBody
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentForgotPasswordBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import com.dalnolor.haby.words.android.presentation.extension.observeWith
import kotlin.io.readText
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {

	/* --- Components --- */

	private val viewModel: ForgotPasswordViewModel by viewModel()
	private val binding: FragmentForgotPasswordBinding by viewBinding(FragmentForgotPasswordBinding::bind)

	/* --- UI --- */

	fun updateUI() = viewModel.run {
		if (resetRequestSent) {
			/* --- Reset request sent to target email address --- */

			// Show confirmation
			repository.messageEvent.postValue(resources.getString(R.string.email_was_successfully_sent_success_message))

			// Hide keypad
			val inputMethodManager =
				context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)

			// Navigate up
			findNavController().navigateUp()
		} else {
			/* --- Reset request not sent --- */

			// Update button state
			binding.button.setButtonEnabled(!email.isBlank())
		}

		// Update text input and error messages
		if (isResetPasswordError) {
			// errorMessage is null when response.success was false, because the click cleared it,
			// or when the error body could not be parsed.
			binding.inputEmailAddress.setState(CustomInputView.States.ERROR)
			binding.inputEmailAddress.setErrorMessage(errorMessage)
		} else {
			binding.inputEmailAddress.setState(CustomInputView.States.DEFAULT)
		}
	}

	private fun handleError(e: Exception) {
		// Re-enables the button so the user can retry; the exception itself is not inspected.
		binding.button.setButtonEnabled(true)
	}

	/* --- Cycle --- */

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		/* --- Setup observing --- */

		observeWith(viewModel, ::updateUI, ::handleError)

		/* --- Initial Setup --- */

		// Setup toolbar
		repository.onToolbarChanged?.invoke(
			UiEvents.ToolbarConfig(
				resources.getString(R.string.forgot_password),
				findNavController()
			)
		)

		// Setup email edittext
		binding.inputEmailAddress.binding.editText.apply {
			// The watcher is attached after this setText, so restoring the stored email does not
			// clear the error flag.
			setText(viewModel.email)
			addTextChangedListener(
				TextChangedWatcher { email ->
					viewModel.email = email
					// Any edit hides a previously shown error.
					viewModel.isResetPasswordError = false
				}
			)
		}

		binding.button.clickListener = {
			/* --- Send password reset request --- */

			// Disable button and clear previous error message
			binding.button.setButtonEnabled(false)
			viewModel.errorMessage = null

			// Perform async task
			viewModel.runAsync(true) {
				// Only HttpException is caught here; other exceptions leave this block.
				try {
					// Make request
					val body = ResetPasswordRequestBody(viewModel.email)
					val response = viewModel.authAPI.forgotPassword(body)
					if (response.success) {
						// Mark reset request sent
						viewModel.resetRequestSent = true
					} else {
						viewModel.isResetPasswordError = true
					}
				} catch (e: HttpException) {
					// Parse error and update message
					val errorBody = e.response()?.errorBody()?.charStream()?.readText()
					val error = try {
						Gson().fromJson(errorBody, BadRequestApiResponse::class.java)
					} catch (parseException: JsonParseException) {
						// Malformed JSON leaves errorMessage null while the error state is still
						// shown.
						null
					}
					viewModel.errorMessage = error?.message
					viewModel.isResetPasswordError = true

				}
			}
		}

		/* --- Update the view to proper state --- */

		updateUI()
	}
}
