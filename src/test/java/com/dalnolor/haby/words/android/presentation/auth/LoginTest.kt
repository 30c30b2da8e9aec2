/*
 * Drives the email login screen through Robolectric. A class-wide setup registers one account on
 * the server before any test runs. openLogin launches the app, taps the landing button that leads
 * to LoginFragment and returns the activity with that fragment. logIn fills the form, submits it
 * and waits on a condition the caller gives. The tests check that the button's enabling follows
 * password length, that a right password navigates on and stores the email, and that a wrong one
 * keeps the login screen with the server's error text.
 */
package com.dalnolor.haby.words.android.presentation.auth

import androidx.navigation.fragment.NavHostFragment
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.auth.auth.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Logging in with email from the landing screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun registerAnn() {
            register("Ann", "ann@example.com")
        }
    }

    private fun openLogin(): Pair<MainActivity, LoginFragment> {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.fourth_button)!!.performClick()
        // Idling the main looper runs the navigation the click posted, so the login fragment
        // exists before it is looked up.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The visible destination is the NavHostFragment's primary navigation fragment; the cast
        // fails the test if the click led anywhere but LoginFragment.
        return activity to host.childFragmentManager.primaryNavigationFragment as LoginFragment
    }

    private fun logIn(login: LoginFragment, password: String, done: () -> Boolean) {
        login.binding.inputEmailAddress.binding.editText.setText("ann@example.com")
        login.binding.inputPassword.binding.editText.setText(password)
        login.binding.buttonOne.binding.button.performClick()
        // The submit reaches the server asynchronously, so the caller's condition decides when the
        // outcome is ready to assert.
        waitFor(done)
    }

    @Test
    fun theLoginButtonIsEnabledOnlyForAPasswordOfAllowedLength() {
        val (_, login) = openLogin()
        login.binding.inputEmailAddress.binding.editText.setText("ann@example.com")
        login.binding.inputPassword.binding.editText.setText("long-enough")
        // Each text change is followed by idling the looper, so the button state is current before
        // it is read.
        ShadowLooper.idleMainLooper()
        assertTrue(login.binding.buttonOne.getButtonEnabled())
        login.binding.inputPassword.binding.editText.setText("short")
        ShadowLooper.idleMainLooper()
        assertFalse(login.binding.buttonOne.getButtonEnabled())
    }

    @Test
    fun theRightPasswordLogsInAndGoesOnToTheNewWords() {
        val (activity, login) = openLogin()
        // Login goes home as onboarding, and home goes on to the new words.
        logIn(login, "secret1") { activity.getNavController()?.currentDestination?.id == R.id.new_words_destination }
        assertEquals(R.id.new_words_destination, activity.getNavController()?.currentDestination?.id)
        // A successful login must also persist the email in the user repository's preferences
        // under that key.
        assertEquals("ann@example.com", activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.email", null))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val (activity, login) = openLogin()
        logIn(login, "wrong-pass") { activity.getAuthViewModel().isLoginError }
        // A failed login must leave navigation on the login screen.
        assertEquals(R.id.login_destination, activity.getNavController()?.currentDestination?.id)
        assertEquals("Wrong email or password", login.binding.inputEmailAddress.binding.textError.text.toString())
    }
}
