/*
 * Checks, under Robolectric against the test backend from BackendTest, the profile page on home
 * and the screens it opens: name and photo editing, finding and following friends, notifications,
 * the avatar screen and its shop, sharing, and profile links. Each test registers fresh learners
 * and opens the profile with the returned token. It clicks views found by destination and view id
 * through onScreen, then waits on the app's navigation or on the backend's JSON from get before
 * asserting. The private helpers chain shared steps, and openShop only works after
 * openAvatarScreen, since its shop entry lives on the avatar destination. Waits come before
 * asserts because a click's effect shows up later.
 */
package com.dalnolor.haby.words.android.presentation.profile

import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.AppDriver.destination
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.AppDriver.openProfile
import com.dalnolor.haby.words.android.presentation.AppDriver.assertPurchaseFailedShown
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendItemViewHolder
import com.dalnolor.haby.words.android.presentation.stores.FreezeStorePopup
import com.dalnolor.haby.words.android.presentation.stores.shop.ShopPopup
import com.dalnolor.haby.words.android.services.SharingReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dalnolor.haby.words.android.presentation.profile.edit.ProfilePhotoSelectorPopup
import java.io.ByteArrayInputStream
import android.app.Activity
import com.dalnolor.haby.words.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.words.android.presentation.profile.avatar.AvatarColorRecyclerAdapter
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import android.net.Uri
import com.dalnolor.haby.words.android.presentation.AppDriver.screen
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListTab
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsFragment
import androidx.viewpager.widget.ViewPager
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile page on home and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : BackendTest() {

    /** From the profile's invite button, a search by email on the add-friend screen; gives its result list. */
    private fun findLearner(activity: MainActivity, email: String): RecyclerView {
        // button_test on home is the invite button; its click moves to add_friend_destination,
        // where the next onScreen call finds the email field.
        activity.onScreen<CustomButton>(R.id.home_destination, R.id.button_test).binding.button.performClick()
        val field = activity.onScreen<EditText>(R.id.add_friend_destination, R.id.edit_text_email)
        field.setText(email)
        // Only a key-down Enter is sent; it starts the email search, and the results are read from
        // the same destination.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val list = activity.onScreen<RecyclerView>(R.id.add_friend_destination, R.id.recycler_view)
        // Callers read position 0, so the first row must be bound first; a search with no match
        // never meets this condition.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    /** Signed in, from the profile's mascot card to the avatar screen. */
    private fun openAvatarScreen(token: String): MainActivity {
        // card_three_bg is the mascot card on home, and its click leads to
        // choose_avatar_destination, where callers look up their views.
        val activity = openProfile(token)
        activity.onScreen<View>(R.id.home_destination, R.id.card_three_bg).performClick()
        return activity
    }

    @Test
    fun editProfileChangesTheName() {
        val token = register("Kim", "kim@example.com")
        val activity = openProfile(token)
        // wofsnippet3 on home opens profile_edit_destination, which holds the name input and the
        // save button.
        activity.onScreen<View>(R.id.home_destination, R.id.wofsnippet3).performClick()
        activity.onScreen<CustomInputView>(R.id.profile_edit_destination, R.id.input_name).binding.editText.setText("Kimberly")
        activity.onScreen<CustomButton>(R.id.profile_edit_destination, R.id.button_save).binding.button.performClick()
        // Saving returns to home, and the new name is then checked on the server through auth/me
        // rather than in the UI.
        waitFor { activity.destination() == R.id.home_destination }
        assertEquals(R.id.home_destination, activity.destination())
        assertEquals("Kimberly", get(token, "auth/me").get("name").asString)
    }

    @Test
    fun inviteFindsAFriendByEmailAndFollowsThem() {
        register("Lea", "lea@example.com")
        val token = register("Max", "max@example.com")
        val activity = openProfile(token)
        val list = findLearner(activity, "lea@example.com")
        (list.findViewHolderForAdapterPosition(0) as FriendItemViewHolder).binding.btnAdd.performClick()
        // userId from auth/me keys the followers query, and its following array lists whom this
        // learner follows, so one entry means Lea was added.
        val me = get(token, "auth/me").get("userId").asInt
        waitFor { get(token, "followers?user_id=$me").getAsJsonArray("following").size() == 1 }
        assertEquals(1, get(token, "followers?user_id=$me").getAsJsonArray("following").size())
    }

    @Test
    fun theNotificationCentreListsTheNotificationsAndMarksThemRead() {
        val token = register("Ned", "ned@example.com")
        // A newly registered learner starts with one unread notification; checking it before the
        // screen opens makes the later zero show that the screen marked it read.
        assertEquals(1, get(token, "notification/unread-count").get("count").asInt)
        val activity = openProfile(token)
        activity.onScreen<View>(R.id.home_destination, R.id.card_two_bg).performClick()
        val list = activity.onScreen<RecyclerView>(R.id.notifications_destination, R.id.item_list)
        // The first row and a server unread count of 0 are awaited together, since the server
        // marks the notification read separately from the list being shown.
        waitFor { list.findViewHolderForAdapterPosition(0) != null && get(token, "notification/unread-count").get("count").asInt == 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(0, get(token, "notification/unread-count").get("count").asInt)
    }

    @Test
    fun theAvatarScreenBuysALockedPoseWithCoins() {
        val token = register("Ola", "ola@example.com")
        val activity = openAvatarScreen(token)
        val poses = activity.onScreen<RecyclerView>(R.id.choose_avatar_destination, R.id.recycler_poses)
        // The second pose of the first colour costs 30 of the 40 coins a new learner has.
        waitFor { poses.findViewHolderForAdapterPosition(1) != null }
        poses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The main button buys the selected pose, so 40 − 30 leaves 10 coins in statistics.
        activity.onScreen<CustomButton>(R.id.choose_avatar_destination, R.id.button).binding.button.performClick()
        waitFor { get(token, "statistics").getAsJsonObject("coins").get("value").asInt == 10 }
        assertEquals(10, get(token, "statistics").getAsJsonObject("coins").get("value").asInt)
    }

    /** From the avatar screen into the shop; gives the shop once its view is up. */
    private fun openShop(activity: MainActivity): () -> ShopPopup? {
        // The shop entry works once the avatar products have loaded.
        val shopEntry = activity.onScreen<View>(R.id.choose_avatar_destination, R.id.list_top)
        // hasOnClickListeners turns true only once a listener is attached, so the click below is
        // not lost on a bare view.
        waitFor { shopEntry.hasOnClickListeners() }
        shopEntry.performClick()
        // The shop is added to the NavHostFragment's child fragment manager, not to the
        // activity's, so it is looked up there.
        val dialogs = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        // A lambda rather than a value: each call rereads the fragment list, so it finds the shop
        // once it has been added.
        val shop = { dialogs.fragments.filterIsInstance<ShopPopup>().firstOrNull() }
        waitFor { shop()?.view != null }
        return shop
    }

    @Test
    fun theShopsFreezeStoreBuysAFreezeWithCoins() {
        val token = register("Quin", "quin@example.com")
        val activity = openAvatarScreen(token)
        val shop = openShop(activity)
        // button_3 inside the shop's popup view opens the freeze store as a child fragment of the
        // shop, which the lambda below looks up.
        shop()!!.requireView().findViewById<View>(R.id.shop_popup_view)!!.findViewById<CustomButton>(R.id.button_3)!!.binding.button.performClick()
        val store = { shop()?.childFragmentManager?.fragments?.filterIsInstance<FreezeStorePopup>()?.firstOrNull() }
        // The buy button gets its price once the freeze product and the coins have loaded.
        waitFor { store()?.view != null && store()!!.binding.actionButtonText.text.isNotEmpty() }
        store()!!.binding.buttonBuyFreeze.binding.button.performClick()
        waitFor { get(token, "statistics").get("freezes").asInt == 1 }
        assertEquals(1, get(token, "statistics").get("freezes").asInt)
        // Buying one freeze takes 20 of the new learner's 40 coins, leaving 20.
        assertEquals(20, get(token, "statistics").getAsJsonObject("coins").get("value").asInt)
    }

    @Test
    fun theShopsFreeChestOffersPremiumToALearnerWithout() {
        val activity = openAvatarScreen(register("Ray", "ray@example.com"))
        // The chest was last opened two days ago.
        GlobalContext.get().get<UserRepository>().preferences.edit()
            .putLong("38.the.app.gem.for.ad", System.currentTimeMillis() / 1000 - 2 * 86400).apply()
        // The timestamp is written before the shop opens so that the shop reads it when it builds
        // its view; it is in seconds, 2 × 86400 = 172800 seconds back.
        val shop = openShop(activity)
        val chest = shop()!!.requireView().findViewById<View>(R.id.chest_view)!!
        // With the last opening two days old, the chest view is visible in the shop.
        assertEquals(View.VISIBLE, chest.visibility)
        chest.findViewById<CustomButton>(R.id.button)!!.binding.button.performClick()
        // The chest is opened with premium; without it, the paywall comes up.
        waitFor { activity.destination() == R.id.subscriptions_destination }
        assertEquals(R.id.subscriptions_destination, activity.destination())
    }

    @Test
    fun aFriendsProfileFollowsAndUnfollows() {
        register("Sal", "sal@example.com")
        val token = register("Tom", "tom@example.com")
        val activity = openProfile(token)
        val list = findLearner(activity, "sal@example.com")
        // Clicking the row itself, not its add button, opens friend_profile_destination.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val me = get(token, "auth/me").get("userId").asInt
        // A lambda, so each call asks the server again for the current number of accounts
        // followed.
        val following = { get(token, "followers?user_id=$me").getAsJsonArray("following").size() }
        val follow = activity.onScreen<CustomButton>(R.id.friend_profile_destination, R.id.button_test)
        follow.binding.button.performClick()
        waitFor { following() == 1 }
        assertEquals(1, following())
        // Once the app's own list shows the follow, the same button unfollows.
        waitFor { GlobalContext.get().get<UserRepository>().friendsList.following.size == 1 }
        // The same button is pressed a second time, and the server count falling back to 0 shows
        // the unfollow.
        follow.binding.button.performClick()
        waitFor { following() == 0 }
        assertEquals(0, following())
    }

    @Test
    fun shareMyProfileSendsItsLinkAndReportsWhereItWent() {
        val token = register("Uli", "uli@example.com")
        val activity = openProfile(token)
        activity.onScreen<CustomButton>(R.id.home_destination, R.id.buttontext_view4).binding.button.performClick()
        // nextStartedActivity is the chooser; the share intent sits in its EXTRA_INTENT, whose
        // EXTRA_TEXT holds the message and the profileUrl from auth/me.
        val chooser = shadowOf(activity).nextStartedActivity
        val link = get(token, "auth/me").get("profileUrl").asString
        assertEquals("Learn words with me on Haby\n$link", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The system tells the app's receiver which app the link went to.
        activity.sendBroadcast(
            Intent(activity, SharingReceiver::class.java)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share"))
        )
        // Looks through the events the test server recorded for a Profile_Share event whose
        // payload names the chosen package; ?. lets events without Shared_to simply not match.
        val shared = {
            server.events.any {
                it.get("eventName").asString == "Profile_Share" &&
                    it.getAsJsonObject("eventPayload").get("Shared_to")?.asString == "com.example.chat"
            }
        }
        waitFor(shared)
        assertTrue(shared())
    }

    @Test
    fun theFollowersCountOpensTheFollowersTab() {
        val ros = register("Ros", "ros@example.com")
        val token = register("Vic", "vic@example.com")
        get(ros, "follow?user_id=" + get(token, "auth/me").get("userId").asInt)
        // Ros followed Vic on the server just above, so Vic already has one follower when the
        // profile loads.
        val activity = openProfile(token)
        // The followers count (pinned id subtitle_text_2).
        activity.onScreen<View>(R.id.home_destination, R.id.subtitle_text_2).performClick()
        val friends = activity.onScreen<ViewPager>(R.id.friends_destination, R.id.view_pager)
        // The followers tab is page index 1 of the friends view pager, selected on arrival.
        assertEquals(1, friends.currentItem)
        // The tabs are told apart only by their type argument, so the followers list is the one
        // whose type equals FOLLOWERS.ordinal; it is reread on each call.
        val followers = { (activity.screen() as FriendsFragment).childFragmentManager.fragments.filterIsInstance<FriendsListTab>()
            .first { it.requireArguments().getInt("type") == FriendsListTab.FriendsListTabType.FOLLOWERS.ordinal }.requireView().findViewById<RecyclerView>(R.id.list_view)!! }
        waitFor { followers().findViewHolderForAdapterPosition(0) != null }
        // textTwo on the follower row shows the follower's name.
        assertEquals("Ros", (followers().findViewHolderForAdapterPosition(0) as FriendItemViewHolder).binding.textTwo.text.toString())
    }

    @Test
    fun aProfileLinkFollowsTheLearnerWhoSharedIt() {
        val pia = get(register("Pia", "pia@example.com"), "auth/me").get("userId").asInt
        val token = register("Jon", "jon@example.com")
        // The token is put straight into the repository, so the app launched by the link starts
        // signed in as Jon without a login.
        GlobalContext.get().get<UserRepository>().token = token
        // The user_id query parameter carries Pia's id, and handling the link should make Jon
        // follow her.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://haby.app/learner/profile-referral?user_id=$pia")))
        val following = { get(token, "followers?user_id=" + get(token, "auth/me").get("userId").asInt).getAsJsonArray("following") }
        waitFor { following().size() == 1 }
        // single() also fails unless exactly one account is followed.
        assertEquals(pia, following().single().asJsonObject.get("id").asInt)
    }

    @Test
    fun aColourBeyondTheCoinsOpensTheCoinsStoreWhoseUnpaidPurchaseShowsTheBillingMessage() {
        val token = register("Wes", "wes@example.com")
        val activity = openAvatarScreen(token)
        val colours = activity.onScreen<RecyclerView>(R.id.choose_avatar_destination, R.id.recycler_colors)
        waitFor { colours.adapter != null }
        // A new learner's 40 coins don't buy a colour of 50.
        val dear = (colours.adapter as AvatarColorRecyclerAdapter).avatars.indexOfFirst { it.avatar.price > 40 }
        // dear is the adapter index of the first colour priced above 40 coins; scrolling to it
        // lets its view holder be bound before the click.
        colours.scrollToPosition(dear)
        waitFor { colours.findViewHolderForAdapterPosition(dear) != null }
        colours.findViewHolderForAdapterPosition(dear)!!.itemView.performClick()
        // With a colour the coins can't pay for, the main button opens CoinsStorePopup as a child
        // of the current screen instead of buying.
        activity.onScreen<CustomButton>(R.id.choose_avatar_destination, R.id.button).binding.button.performClick()
        val store = { activity.screen()!!.childFragmentManager.fragments.filterIsInstance<CoinsStorePopup>().firstOrNull() }
        val packs = { store()?.view?.findViewById<RecyclerView>(R.id.item_list) }
        waitFor { packs()?.findViewHolderForAdapterPosition(0) != null }
        // The coins store shows two packs.
        assertEquals(2, packs()!!.adapter!!.itemCount)
        packs()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the first pack starts a store purchase, and the helper checks that the billing
        // failure message appears.
        assertPurchaseFailedShown(activity)
    }

    @Test
    fun aPickedImageIsUploadedAsTheProfilePhoto() {
        val token = register("Yan", "yan@example.com")
        val activity = openProfile(token)
        activity.onScreen<View>(R.id.home_destination, R.id.wofsnippet3).performClick()
        activity.onScreen<CustomButton>(R.id.profile_edit_destination, R.id.button_change_photo).binding.button.performClick()
        val sheet = { activity.screen()!!.childFragmentManager.fragments.filterIsInstance<ProfilePhotoSelectorPopup>().firstOrNull() }
        waitFor { sheet()?.view != null }
        // left_panel in the photo selector sheet starts the gallery pick, which shows up as the
        // next activity started for a result.
        sheet()!!.requireView().findViewById<View>(R.id.left_panel)!!.performClick()

        // The gallery hands back one picked image.
        val picked = Uri.parse("content://com.example.gallery/images/1")
        // The content resolver gets bytes for the URI before the result arrives, so the app can
        // read the picked image when it uploads it.
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers RESULT_OK with the picked URI as the answer to the GET_CONTENT request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        waitFor { !get(token, "auth/me").get("profilePhoto").isJsonNull }
        // profilePhoto is null until the upload reaches the server, then holds a name ending in
        // .png.
        assertTrue(get(token, "auth/me").get("profilePhoto").asString.endsWith(".png"))
    }
}
