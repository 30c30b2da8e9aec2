/*
 * Drives sign-up with email through Robolectric. signUp launches the app, taps the landing button
 * that opens the email form, fills the name, the email and both password fields, submits, and
 * waits on a caller condition that receives the activity. The success test follows the toolbar's
 * onboarding counter from 2/4 to 4/4 through the avatar, intention and interest screens. It then
 * checks the server's selected intention and tags and the stored new-user flag. The failure test
 * stays on the form and reads the confirm field's mismatch error.
 */
package com.dalnolor.haby.words.android.presentation.auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.presentation.AppDriver.destination
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.AppDriver.getJson
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.auth.onboarding.tags.TagView
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.nex3z.flowlayout.FlowLayout
import org.junit.Assert.assertFalse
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

/** Signing up with email from the landing screen, then the onboarding steps, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : BackendTest() {

    /**
     * Returns the binding of the CustomInputView with that id; the !! fails the test at once if
     * the view is not on screen.
     */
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
        // The activity is handed to done, so callers can wait for any screen state reached after
        // the submit.
        waitFor { done(activity) }
        return activity
    }

    /**
     * Reads the onboarding step label, such as 3/4, from the toolbar found through the window's
     * decor view.
     */
    private fun step(activity: MainActivity) =
        activity.window.decorView.findViewById<CustomToolbar>(R.id.tool_bar)!!.binding.textOnBoardingStep.text.toString()

    @Test
    fun aNewAccountWalksThroughAvatarIntentionsAndInterests() {
        val activity = signUp("Secret123", "Secret123") { it.destination() == R.id.choose_avatar_destination }
        // Registration stores the new email in the repository's preferences before onboarding
        // starts.
        assertEquals("cy@example.com", activity.getAuthViewModel().userRepository.preferences.getString("38.the.app.email", null))
        // A lambda rather than a value, so the token is read at each use, after onboarding; its !!
        // fails if no token is stored by then.
        val token = { activity.getAuthViewModel().userRepository.token!! }

        // Step 2: the avatar, claimed as it is.
        val claim = activity.onScreen<CustomButton>(R.id.choose_avatar_destination, R.id.button)
        // Waiting on both the step label and the button being shown keeps the click from landing
        // before the avatar screen is up.
        waitFor { step(activity) == "2/4" && claim.isShown }
        assertEquals("2/4", step(activity))
        claim.binding.button.performClick()

        // Step 3: the main intention; continuing waits for a pick.
        val intentions = activity.onScreen<RecyclerView>(R.id.intentions_destination, R.id.item_recycler_view)
        waitFor { step(activity) == "3/4" && intentions.childCount > 0 }
        assertEquals("3/4", step(activity))
        val next = activity.onScreen<CustomButton>(R.id.intentions_destination, R.id.action_button)
        next.binding.button.performClick()
        // Pressing continue with no intention picked must leave the app on the intentions screen.
        assertEquals(R.id.intentions_destination, activity.destination())
        // Picks the second listed intention; the final server check expects the selected intention
        // to have id 2.
        intentions.getChildAt(1).performClick()
        next.binding.button.performClick()

        // Step 4: the interests, one of them picked and saved.
        val tags = activity.onScreen<FlowLayout>(R.id.tags_destination, R.id.tags_flow_layout)
        waitFor { step(activity) == "4/4" }
        assertEquals("4/4", step(activity))
        (tags.getChildAt(0) as TagView).performClick()
        activity.onScreen<CustomButton>(R.id.tags_destination, R.id.button_second).binding.button.performClick()

        // Saving the interests should end onboarding on the new words screen.
        waitFor { activity.destination() == R.id.new_words_destination }
        assertEquals(R.id.new_words_destination, activity.destination())
        // single() throws unless exactly one intention on the server has isSelected true, and that
        // intention's id must be 2.
        assertEquals(2, getJson(token(), "intentions").asJsonArray.single { it.asJsonObject.get("isSelected").asBoolean }.asJsonObject.get("id").asInt)
        val selected = get(token(), "auth/me").getAsJsonObject("tags").getAsJsonArray("selected_tags")
        // Exactly the one tag clicked must be stored as selected.
        assertEquals(1, selected.size())
        // The default of true makes a missing flag fail the check, so the flag must be stored as
        // false.
        assertFalse(activity.getAuthViewModel().userRepository.preferences.getBoolean("38.the.app.new.user", true))
    }

    @Test
    fun mismatchedPasswordsAreRefusedOnTheScreen() {
        // The condition never holds, so the assertions below rely on waitFor returning anyway and
        // then read the unchanged form.
        val activity = signUp("Secret123", "Secret124") { false }
        assertEquals(R.id.register_with_email_destination, activity.getNavController()?.currentDestination?.id)
        // The expected text comes from the MATCHES error's string resource, so the test follows
        // the app's wording rather than a literal.
        assertEquals(
            activity.getString(RegisterWithEmailViewModel.PasswordErrors.MATCHES.resourceId),
            input(activity, R.id.input_confirm_password).textError.text.toString()
        )
    }
}
