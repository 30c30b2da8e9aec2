/*
 * Runs the change-password screen. Three text fields copy their input into the view model. The
 * button checks the new and confirm values with PasswordRules and sends the request only if they
 * pass. Success arrives through a LiveData that shows a toast and leaves the screen. A server
 * rejection arrives through the view model's flag and message, which updateUI shows on the
 * current-password field. A click disables the button and shows loading, and updateUI or
 * handleError undoes that.
 */
package com.dalnolor.haby.words.android.presentation.settings.changepass

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentChangePasswordBinding
import com.dalnolor.haby.words.android.presentation.auth.regemail.RegisterWithEmailViewModel
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher

import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.observeWith

import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.util.PasswordRules

import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment(R.layout.fragment_change_password) {

    private val viewModel: ChangePasswordViewModel by viewModel()
    private val binding by viewBinding(FragmentChangePasswordBinding::bind)

    /**
     * Gives the new and confirm fields the given state. With errors, both fields get the same
     * error text, and for any error other than MATCHES the method returns before the last
     * confirm-field call.
     */
    private fun applyInputStates(
        states: CustomInputView.States,
        errors: RegisterWithEmailViewModel.PasswordErrors? = null
    ) {
        binding.run {
            inputViewNewPassword.setState(states)
            inputViewConfirmPassword.setState(states)
            inputViewNewPassword.setState(states)
            errors?.let {
                inputViewNewPassword.setErrorMessage(resources.getString(it.resourceId))
                inputViewConfirmPassword.setErrorMessage(resources.getString(it.resourceId))
                if (it != RegisterWithEmailViewModel.PasswordErrors.MATCHES) return
            }
            inputViewConfirmPassword.setState(states)
        }
    }

    /**
     * Registered through observeWith. The button is enabled only while all three passwords are
     * non-blank, so an empty confirm field keeps it disabled.
     */
    private fun updateUI() {
        binding.button.setButtonEnabled(
            viewModel.currentPassword.isNotBlank()
                    && viewModel.newPassword.isNotBlank()
                    && viewModel.confirmPassword.isNotBlank()
        )
        // A rejection hides the loading shown on click and puts the server's text under the
        // current-password field. That text may be null when the body had no message.
        if (viewModel.isChangePasswordError) {
            repository.hideLoading()
            binding.inputViewOldPassword.setState(CustomInputView.States.ERROR)
            binding.inputViewOldPassword.setErrorMessage(viewModel.errorMessage)
        } else
            binding.inputViewOldPassword.setState(CustomInputView.States.DEFAULT)
    }

    /**
     * Undoes the click's disabled button and loading, then shows a toast, using toString when
     * there is no localized message.
     */
    private fun handleError(e: Exception) {
        binding.button.setButtonEnabled(true)
        repository.hideLoading()
        activity?.let {
            Toast.makeText(it, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(resources.getString(R.string.change_password), findNavController())
        )

        observeWith(viewModel, ::updateUI, ::handleError)

        // The toast is shown only while attached to an activity, but the screen is left either
        // way.
        observe(viewModel.changePasswordSuccess) {
            activity?.let {
                Toast.makeText(
                    it, it.resources.getString(
                        R.string.changePasswordSuccess
                    ), Toast.LENGTH_SHORT
                ).show()
            }
            findNavController().navigateUp()
        }

        binding.run {
            inputViewOldPassword.binding.editText.addTextChangedListener(
                TextChangedWatcher {
                    viewModel.currentPassword = it
                    // Clearing the flag lets the old-password field go back to DEFAULT on the next
                    // updateUI pass.
                    viewModel.isChangePasswordError = false
                }
            )
            inputViewNewPassword.binding.editText.addTextChangedListener(
                TextChangedWatcher {
                    // Any edit clears earlier validation errors on both fields before the value is
                    // stored.
                    applyInputStates(CustomInputView.States.DEFAULT)
                    viewModel.newPassword = it
                }
            )

            inputViewConfirmPassword.binding.editText.addTextChangedListener(
                TextChangedWatcher {
                    applyInputStates(CustomInputView.States.DEFAULT)
                    viewModel.confirmPassword = it
                }
            )
            button.clickListener = setClickListener@{
                // validate returns null for an acceptable pair. Otherwise the errors are shown and
                // no request is sent.
                PasswordRules.validate(viewModel.newPassword, viewModel.confirmPassword)
                    ?.let { errors ->
                        applyInputStates(CustomInputView.States.ERROR, errors)
                        return@setClickListener
                    }
                // Stays disabled until updateUI or handleError enables it again, which blocks
                // repeat submits while the request runs.
                button.setButtonEnabled(false)
                repository.showLoading(false)
                viewModel.changePassword()
            }
        }
    }
}
