/*
 * Drives the email and social login screen on top of the shared AuthViewModel. onViewCreated sets
 * the toolbar and prepares Google sign-in. It then installs the login success callback, refills
 * the fields from the view model and wires the inputs and buttons. updateUI reflects the view
 * model's validity and error state; it runs once at the end of setup and is also handed to
 * observeWith for the view model. A successful login hides the keyboard and navigates home with
 * isOnBoarding set.
 */
package com.dalnolor.haby.words.android.presentation.auth.auth

import android.os.Bundle
import android.view.View
import com.facebook.login.widget.LoginButton
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observeWith
import com.dalnolor.haby.words.android.presentation.custom.viewBinding

class LoginFragment : BaseAuthFragment(R.layout.fragment_login) {
    val binding by viewBinding(LoginFragmentBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(getString(R.string.enter_your_details),
            findNavController()
        ))
        // Must run before the Google button can be tapped, since startGoogleSignIn reads the
        // lateinit client.
        initGoogleSignInClient()
        // Hides the soft keyboard for this view's window before navigating, so it does not stay
        // open over the home screen.
        authViewModel.loginCallback = {
            context?.getSystemService("input_method").run { this as InputMethodManager }
                .hideSoftInputFromWindow(view.windowToken, 0)
            this@LoginFragment.navigate(LoginToHomeDirections(isOnBoarding = true))
        }
        observeWith(authViewModel, ::updateUI)
        // The fields are filled before the text watchers are attached, so these setText calls do
        // not write back to the view model or clear isLoginError.
        binding.inputEmailAddress.binding.editText.setText(authViewModel.email)
        binding.inputPassword.binding.editText.setText(authViewModel.password)
        // Shows loading, then starts the email login with the credentials the watchers stored in
        // the view model.
        binding.buttonOne.clickListener = {
            repository.showLoading(false)
            authViewModel.doLogin(requireContext())
        }
        binding.title.setOnClickListener { findNavController().navigate(R.id.forgot_password_destination) }
        // Each edit stores the new text and clears isLoginError, so the error state disappears the
        // next time updateUI runs.
        binding.inputPassword.binding.editText.addTextChangedListener(TextChangedWatcher {
            authViewModel.password = it
            authViewModel.isLoginError = false
        })
        binding.inputEmailAddress.binding.editText.addTextChangedListener(TextChangedWatcher {
            authViewModel.email = it
            authViewModel.isLoginError = false
        })
        binding.buttonThree.clickListener = {
            startGoogleSignIn()
        }

        binding.buttonTwo.clickListener = {
            startFacebookSignIn()
        }
        // The layout's Facebook LoginButton gets the same manager and callback that
        // startFacebookSignIn registers.
        view.requireViewById<LoginButton>(R.id.facebook_login_button).registerCallback(facebookCallbackManager, facebookCallback)
        // Initial render, so the button state and error display match the restored credentials
        // before any change arrives.
        updateUI()
    }

    fun updateUI() {
        // The login button is enabled only while hasInvalidCredentials returns false.
        binding.buttonOne.setButtonEnabled(!authViewModel.hasInvalidCredentials())
        // A login error hides the loading shown by the login button and puts the error message on
        // the email field; both inputs then share the resulting state.
        val state = if (authViewModel.isLoginError) {
            repository.hideLoading()
            binding.inputEmailAddress.setErrorMessage(authViewModel.loginError)
            CustomInputView.States.ERROR
        } else CustomInputView.States.DEFAULT
        binding.inputEmailAddress.setState(state)
        // The password field's own error text is always hidden, so in the error state the message
        // appears once, under the email field.
        binding.inputPassword.binding.textError.visibility = View.GONE
        binding.inputPassword.setState(state)
    }
}
