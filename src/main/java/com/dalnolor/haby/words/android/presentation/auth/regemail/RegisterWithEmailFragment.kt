/*
 * Email sign-up screen. On view creation it sets the toolbar and onboarding progress, copies each
 * text field into the view model, and checks the passwords on submit before it starts
 * registration. The view model holds the form state, and updateUI redraws from it whenever
 * observeWith fires. registeredEvent moves to home, while updateInputStates handles the two
 * password fields on their own.
 */
package com.dalnolor.haby.words.android.presentation.auth.regemail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentRegisterWithEmailBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dalnolor.haby.words.android.presentation.extension.navigate
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.observeWith
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.util.PasswordRules

class RegisterWithEmailFragment : BaseFragment(R.layout.fragment_register_with_email) {

    private val binding: FragmentRegisterWithEmailBinding by viewBinding(FragmentRegisterWithEmailBinding::bind)
    /**
     * Resolved lazily, so the first access in onViewCreated obtains the view model.
     */
    private val viewModel: RegisterWithEmailViewModel by lazy {
        getViewModel<RegisterWithEmailViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(getString(R.string.get_started), findNavController())
        )

        val onBoardingStepType = ViewHelper.OnBoardingStepsTypes.REGISTER_WITH_EMAIL
        // Progress and step index come from the REGISTER_WITH_EMAIL entry, and the step total is
        // the count of OnBoardingStepsTypes entries, so adding an entry changes the total shown.
        repository.lessonIdEvent.postValue(onBoardingStepType.progress)
        repository.onBoardingStep.postValue(
            UiEvents.ToolbarOnBoardingStep(
                onBoardingStepType.step,
                ViewHelper.OnBoardingStepsTypes.values().size
            )
        )

        binding.inputName.binding.editText.addTextChangedListener(TextChangedWatcher {
            viewModel.name = it
            // Editing the name or the email clears a stored registration error, so the next
            // updateUI pass returns the email field to its default state.
            viewModel.isRegistrationError = false
        })

        binding.inputEmailAddress.binding.editText.addTextChangedListener(TextChangedWatcher {
            viewModel.email = it
            viewModel.isRegistrationError = false
        })

        binding.inputPassword.binding.editText.addTextChangedListener(TextChangedWatcher {
            // Typing in either password field resets both fields to the default state, which
            // clears an error shown after a failed submit.
            updateInputStates(CustomInputView.States.DEFAULT)
            viewModel.password = it
        })

        binding.inputConfirmPassword.binding.editText.addTextChangedListener(TextChangedWatcher {
            updateInputStates(CustomInputView.States.DEFAULT)
            viewModel.repeatedPassword = it
        })

        binding.submitButton.clickListener = {

            // null when the password and its confirmation are acceptable
            val errors = PasswordRules.validate(
                viewModel.password,
                viewModel.repeatedPassword
            )

            if (errors == null) {
                // The repository's loading call is made here while runAsync gets showLoading =
                // false. Only the error branch of updateUI calls hideLoading.
                repository.showLoading(false)
                viewModel.runAsync(showLoading = false) { viewModel.doEmailRegistration() }
            } else {
                updateInputStates(CustomInputView.States.ERROR, errors)
            }
        }

        observeWith(viewModel, ::updateUI)

        observe(viewModel.registeredEvent) {
            navigate(RegisterWithEmailFragmentToHomeDirections(false, true))
        }
    }

    private fun updateUI() {
        // isBlank treats whitespace as empty. For example, with name and email filled and the
        // confirmation left blank, this passes false and submit stays disabled.
        binding.submitButton.setButtonEnabled(!(viewModel.name.isBlank()
                || viewModel.email.isBlank()
                || viewModel.password.isBlank()
                || viewModel.repeatedPassword.isBlank()))

        // The email field is the only one marked for a registration error, and
        // viewModel.errorMessage supplies its text.
        if (viewModel.isRegistrationError) {
            repository.hideLoading()
            binding.inputEmailAddress.setState(CustomInputView.States.ERROR)
            binding.inputEmailAddress.setErrorMessage(viewModel.errorMessage)
        } else {
            binding.inputEmailAddress.setState(CustomInputView.States.DEFAULT)
        }
    }

    fun updateInputStates(
        newState: CustomInputView.States,
        validation: RegisterWithEmailViewModel.PasswordErrors? = null
    ) {
        binding.apply {
            // The password field always takes the new state. The confirmation field follows unless
            // an error other than MATCHES returns early.
            inputPassword.setState(newState)

            if (validation != null) {
                // Both fields get the error text even when only the password field turns to ERROR.
                // A non-MATCHES error leaves the confirmation in its earlier state but with the
                // new message set.
                inputPassword.setErrorMessage(getString(validation.resourceId))
                inputConfirmPassword.setErrorMessage(getString(validation.resourceId))

                // only a mismatch also marks the confirmation field
                if (validation != RegisterWithEmailViewModel.PasswordErrors.MATCHES) return@apply
            }

            // Reached for default resets and for the MATCHES error.
            inputConfirmPassword.setState(newState)
        }
    }
}
