/*
 * Checks, under Robolectric against the test backend, the settings screen opened from the profile:
 * log out, account deletion, password change, the theme tabs, the subscription paywall, interests
 * and notification settings. openSettings registers a learner named Gil with the given email,
 * opens the profile and its settings button, and returns once the settings destination's item_two
 * can be found. Each test then clicks a row and checks the result on the server through get,
 * getJson, post or server, or in the app's navigation and stored preferences. confirm presses the
 * continue button of the latest dialog and follows actions that ask first.
 */
package com.dalnolor.haby.words.android.presentation.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.presentation.AppDriver.getJson
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.auth.onboarding.tags.TagView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.tabs.TabLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.AppDriver.destination
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.AppDriver.openProfile
import com.dalnolor.haby.words.android.presentation.AppDriver.post
import com.dalnolor.haby.words.android.presentation.AppDriver.assertPurchaseFailedShown
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionsPopup

/** Settings, opened from the profile page: log out, delete the account, and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : BackendTest() {

    /** Signed in, from the new words back home, to the profile page and its settings button. */
    private fun openSettings(email: String): MainActivity {
        val activity = openProfile(register("Gil", email))
        activity.onScreen<View>(R.id.home_destination, R.id.wheel_contanier).performClick()
        // The result is discarded; looking up item_two makes sure the settings destination is
        // showing before the caller acts.
        activity.onScreen<View>(R.id.settings_destination, R.id.item_two)
        return activity
    }

    private fun confirm() {
        // The confirmation dialog appears only after the click that asks for it, so this waits
        // until the newest dialog has button_continue.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_continue) != null }
        ShadowDialog.getLatestDialog().findViewById<CustomButton>(R.id.button_continue)!!.binding.button.performClick()
    }

    @Test
    fun logOutClearsTheSessionAndGoesToTheLandingScreen() {
        val activity = openSettings("gil@example.com")
        activity.findViewById<View>(R.id.buttonLogout)!!.performClick()
        confirm()
        waitFor { activity.destination() == R.id.auth_destination }
        assertEquals(R.id.auth_destination, activity.destination())
        // Logging out leaves an empty token in the repository, not null.
        assertEquals("", activity.getAuthViewModel().userRepository.token)
    }

    @Test
    fun deleteAccountRemovesItOnTheServer() {
        val activity = openSettings("hal@example.com")
        // lastArtifact for the email is non-null before deletion and null afterwards, which shows
        // the removal on the server.
        assertNotNull(server.lastArtifact("hal@example.com", false))
        // item_two is the delete row, and it asks for confirmation before acting.
        activity.onScreen<View>(R.id.settings_destination, R.id.item_two).performClick()
        confirm()
        waitFor { activity.destination() == R.id.auth_destination }
        assertEquals(R.id.auth_destination, activity.destination())
        assertNull(server.lastArtifact("hal@example.com", false))
    }

    @Test
    fun changePasswordLetsTheNewOneSignIn() {
        val activity = openSettings("jo@example.com")
        activity.onScreen<View>(R.id.settings_destination, R.id.change_password_settings_item_layout).performClick()
        fun input(id: Int) = activity.onScreen<CustomInputView>(R.id.change_password_destination, id).binding.editText
        // The test expects secret1 to be accepted as the current password of the account set up by
        // register.
        input(R.id.input_view_old_password).setText("secret1")
        input(R.id.input_view_new_password).setText("Secret456")
        input(R.id.input_view_confirm_password).setText("Secret456")
        activity.onScreen<CustomButton>(R.id.change_password_destination, R.id.button).binding.button.performClick()
        waitFor { activity.destination() == R.id.settings_destination }
        assertEquals(R.id.settings_destination, activity.destination())
        // Signing in through the backend with the new password must give a non-null answer.
        assertNotNull(post("auth/login", """{"email":"jo@example.com","password":"Secret456"}"""))
    }

    @Test
    fun theLightThemeTabStoresAndAppliesTheMode() {
        val activity = openSettings("pia@example.com")
        val tabs = activity.onScreen<TabLayout>(R.id.settings_destination, R.id.tab_layout)
        // Tab index 1 is the light theme: selecting it sets MODE_NIGHT_NO right away and stores
        // it, and reading with −1 as the default makes a missing value fail.
        tabs.getTabAt(1)!!.select()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(
            AppCompatDelegate.MODE_NIGHT_NO,
            GlobalContext.get().get<UserRepository>().preferences.getInt("38.the.app.theme.mode", -1)
        )
    }

    @Test
    fun theSubscriptionRowOpensThePaywallWhosePurchaseTheStoreLeavesUnpaid() {
        val activity = openSettings("sub@example.com")
        activity.onScreen<View>(R.id.settings_destination, R.id.button_subscription).performClick()
        // The paywall is found in the activity's own fragment manager, not a screen's child
        // manager, and is reread on each call.
        val paywall = { activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionsPopup>().firstOrNull() }
        waitFor { paywall()?.binding?.recycler?.findViewHolderForAdapterPosition(0) != null }
        // The paywall's products come from its payload; the preselected one is bought with the main button.
        assertEquals(2, paywall()!!.binding.recycler.adapter!!.itemCount)
        paywall()!!.binding.button.performClick()
        assertPurchaseFailedShown(activity)
    }

    @Test
    fun myInterestsSavesTheChosenTagsAndGoesBack() {
        val activity = openSettings("ida@example.com")
        activity.onScreen<View>(R.id.settings_destination, R.id.item_one).performClick()
        val tags = activity.onScreen<ViewGroup>(R.id.tags_destination, R.id.tags_flow_layout)
        val save = activity.onScreen<CustomButton>(R.id.tags_destination, R.id.button_second).binding.button
        waitFor { tags.childCount > 0 }
        // A tag chosen and let go again leaves nothing to save.
        repeat(2) { (tags.getChildAt(0) as TagView).performClick() }
        // Two clicks select the first tag and then let it go again, so save stays disabled.
        assertFalse(save.isEnabled)
        (tags.getChildAt(0) as TagView).performClick()
        // A third click selects it again, which turns save on.
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { activity.destination() == R.id.settings_destination }
        assertEquals(R.id.settings_destination, activity.destination())
        // selected_tags inside tags of auth/me must hold only the first tag's id.
        val chosen = get(activity.getAuthViewModel().userRepository.token!!, "auth/me").getAsJsonObject("tags").getAsJsonArray("selected_tags")
        assertEquals((tags.getChildAt(0) as TagView).tagEntity.id, chosen.single().asInt)
    }

    @Test
    fun notificationSettingsTurnAPushMethodOffAndOnOnTheServer() {
        val activity = openSettings("nia@example.com")
        activity.onScreen<View>(R.id.settings_destination, R.id.item_seven).performClick()
        val types = activity.onScreen<RecyclerView>(R.id.notification_settings_destination, R.id.recycler_notification_types)
        // The notification settings list three types as rows.
        waitFor { types.childCount == 3 }
        val token = activity.getAuthViewModel().userRepository.token!!
        // Reads from the server, on each call, the isEnabled flag of the firebase method of the
        // first notification type.
        val push = { getJson(token, "notification/settings").asJsonArray[0].asJsonObject.getAsJsonArray("methods")
            .single { it.asJsonObject.get("type").asString == "firebase" }.asJsonObject.get("isEnabled").asBoolean }
        // iv_phone in the first row toggles push: the first click turns it off, and the second
        // turns it back on.
        types.getChildAt(0).findViewById<View>(R.id.iv_phone)!!.performClick()
        waitFor { !push() }
        assertFalse(push())
        types.getChildAt(0).findViewById<View>(R.id.iv_phone)!!.performClick()
        waitFor { push() }
        assertTrue(push())
    }
}
