/*
 * Drives MainActivity against the server started by BackendTest. Accounts are made over HTTP, and
 * a token can be put in the Koin UserRepository before launch. Each test then waits on the
 * navigation destination, the stored preferences or the server's pending artifacts. Google and
 * Facebook sign-in are simulated by answering the recorded activity-for-result with the intent
 * each SDK's screen returns.
 */
package com.dalnolor.haby.words.android.presentation.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dalnolor.haby.words.android.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.AppDriver.destination
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.AppDriver.post
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The session check, forgot password and the emailed links, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : BackendTest() {

    @Test
    fun aStoredTokenLoadsTheProfileAndGoesHome() {
        // Storing the token before launch makes the app start as if signed in, so its session
        // check runs against the server.
        GlobalContext.get().get<UserRepository>().token = register("Dee", "dee@example.com")
        val activity = launch()
        // Home goes on to the new words, as the landing screen asks.
        waitFor { activity.destination() == R.id.new_words_destination && activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.email", null) != null }
        assertEquals(R.id.new_words_destination, activity.destination())
        // The stored email can only come from the profile the server returned for the token, so
        // this shows the profile was loaded and not just that the screen changed.
        assertEquals("dee@example.com", activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.email", null))
    }

    @Test
    fun aTokenTheServerRefusesSignsOut() {
        // The server never issued this token, so its check fails and the app must clear the token
        // and fall back to the landing screen.
        GlobalContext.get().get<UserRepository>().token = "a-token-the-server-never-gave"
        val activity = launch()
        waitFor { activity.getAuthViewModel().userRepository.token.isNullOrEmpty() && activity.destination() == R.id.auth_destination }
        assertEquals(R.id.auth_destination, activity.destination())
        assertEquals("", activity.getAuthViewModel().userRepository.token.orEmpty())
    }

    /**
     * Goes from the landing screen to login, then to forgot password, enters the email and
     * submits. Waiting for the outcome is left to the caller.
     */
    private fun askForReset(email: String): MainActivity {
        val activity = launch()
        activity.findViewById<View>(R.id.fourth_button)!!.performClick()
        activity.onScreen<View>(R.id.login_destination, R.id.title_2).performClick()
        activity.onScreen<CustomInputView>(R.id.forgot_password_destination, R.id.input_email_address).binding.editText.setText(email)
        activity.onScreen<CustomButton>(R.id.forgot_password_destination, R.id.button).binding.button.performClick()
        return activity
    }

    @Test
    fun forgotPasswordSendsTheLinkAndGoesBack() {
        register("Eve", "eve@example.com")
        val activity = askForReset("eve@example.com")
        waitFor { activity.destination() == R.id.login_destination }
        assertEquals(R.id.login_destination, activity.destination())
        // An artifact now held for the address shows the server issued the reset link.
        assertNotNull(server.lastArtifact("eve@example.com", true))
    }

    @Test
    fun forgotPasswordForAnUnknownEmailShowsTheServersMessage() {
        val activity = askForReset("nobody@example.com")
        val error = activity.onScreen<CustomInputView>(R.id.forgot_password_destination, R.id.input_email_address).binding.textError
        // The error text is filled only after the server answers, so it is polled before it is
        // compared.
        waitFor { error.text.isNotEmpty() }
        assertEquals("No account uses this email", error.text.toString())
        // Staying on the forgot password screen shows that a refusal does not navigate back.
        assertEquals(R.id.forgot_password_destination, activity.destination())
    }

    @Test
    fun theVerifyLinkVerifiesTheEmail() {
        register("Flo", "flo@example.com")
        // The artifact the server made at registration goes into the link the app is opened with.
        val artifact = server.lastArtifact("flo@example.com", false)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/learner/auth/verify?artifact=$artifact")))
        // Opening the link makes the app send the artifact on. The server dropping it is the sign
        // it was used.
        waitFor { server.lastArtifact("flo@example.com", false) == null }
        assertNull(server.lastArtifact("flo@example.com", false))
    }

    @Test
    fun theResetLinkIsSentOnAndConfirmed() {
        register("Uma", "uma@example.com")
        // The forgot request is posted straight to the server, so only the link handling runs
        // inside the app.
        assertNotNull(post("auth/forgot", """{"email":"uma@example.com"}"""))
        val artifact = server.lastArtifact("uma@example.com", true)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.app/learner/auth/reset-password?artifact=$artifact")))
        waitFor { server.lastArtifact("uma@example.com", true) == null }
        assertNull(server.lastArtifact("uma@example.com", true))
        // After confirming, the app shows its message sheet, and the newest dialog holds that
        // text.
        assertEquals(
            "Check your email for the link to reset your password.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.congratulations)!!.text.toString()
        )
    }

    @Test
    fun googleSignInHandsItsTokenToTheServerAndGoesHome() {
        val activity = launch()
        activity.findViewById<CustomButton>(R.id.third_button)!!.binding.button.performClick()
        // The Google button starts the sign-in screen for result. Robolectric records that intent
        // instead of opening it.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // What Google's sign-in screen hands back: the chosen account with its id token.
        val account = GoogleSignInAccount.zaa("7", "google-id-token", null, null, null, null, null, 4_000_000_000L, "7", emptySet())
        // Answering with RESULT_OK and the account and status extras lets the Google SDK read the
        // reply as a successful sign-in, whose id token the app passes to the server.
        shadowOf(activity).receiveResult(
            signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        )
        waitFor { activity.destination() == R.id.new_words_destination }
        assertEquals(R.id.new_words_destination, activity.destination())
        // The stored sign-in option records which provider was used.
        assertEquals("google", activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.sign.in.option", null))
    }

    @Test
    fun facebookSignInHandsItsTokenToTheServerAndGoesHome() {
        val activity = launch()
        activity.findViewById<CustomButton>(R.id.second_button)!!.binding.button.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // What Facebook's login activity hands back: the request it was given, now with a token.
        val request = signIn.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The token carries the request's own application id so the SDK accepts it as the answer
        // to that request.
        val token = AccessToken("facebook-token", request.applicationId, "7", listOf("email"), null, null, null, null, null, null)
        shadowOf(activity).receiveResult(
            signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
        )
        waitFor { activity.destination() == R.id.new_words_destination }
        assertEquals(R.id.new_words_destination, activity.destination())
        // The profile the server returns for the stored token has the Facebook account's name, so
        // the stored token is the server's own, not Facebook's.
        assertEquals("Facebook learner", get(activity.getAuthViewModel().userRepository.token!!, "auth/me").get("name").asString)
    }
}
