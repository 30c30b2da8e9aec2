package com.dalnolor.haby.words.android.presentation.auth

import android.view.View
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.auth.regemail.RegisterWithEmailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Signing up with email from the landing screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : BackendTest() {

    private fun input(activity: MainActivity, id: Int) = activity.findViewById<CustomInputView>(id)!!.binding

    private fun signUp(password: String, repeated: String, done: (MainActivity) -> Boolean): MainActivity {
        val activity = launch()
        activity.findViewById<View>(R.id.first_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        input(activity, R.id.input_name).editText.setText("Cy")
        input(activity, R.id.input_email_address).editText.setText("cy@example.com")
        input(activity, R.id.input_password).editText.setText(password)
        input(activity, R.id.input_confirm_password).editText.setText(repeated)
        activity.findViewById<CustomButton>(R.id.submit_button)!!.binding.button.performClick()
        waitFor { done(activity) }
        return activity
    }

    @Test
    fun aNewAccountGoesHomeAndOnToTheNewWords() {
        val activity = signUp("Secret123", "Secret123") { it.getNavController()?.currentDestination?.id == R.id.new_words_destination }
        assertEquals(R.id.new_words_destination, activity.getNavController()?.currentDestination?.id)
        assertEquals("cy@example.com", activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.email", null))
    }

    @Test
    fun mismatchedPasswordsAreRefusedOnTheScreen() {
        val activity = signUp("Secret123", "Secret124") { false }
        assertEquals(R.id.register_with_email_destination, activity.getNavController()?.currentDestination?.id)
        assertEquals(
            activity.getString(RegisterWithEmailViewModel.PasswordErrors.MATCHES.resourceId),
            input(activity, R.id.input_confirm_password).textError.text.toString()
        )
    }
}
