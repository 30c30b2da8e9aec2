/*
 * Exercises home and the new-words screen end to end through Robolectric. Each test registers its
 * own account and opens the app signed in, at home or topics, or through a notification intent. It
 * acts on views found with the AppDriver helpers and confirms the result by querying the server or
 * its recorded events. The paths covered are saving and removing a word, skipping a fact, the
 * streak view's tabs, and the daily lottery driven by simulated accelerometer shakes. They also
 * cover sharing a card, word-preview pushes for a known and an unknown word, and the checklist
 * video that completes a task.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.BackendTest
import androidx.test.core.app.ApplicationProvider
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.AppDriver.all
import com.dalnolor.haby.words.android.presentation.AppDriver.destination
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.words.WordCardBackSidePopup
import org.koin.core.context.GlobalContext
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.AppDriver.getJson
import com.dalnolor.haby.words.android.presentation.AppDriver.launchSignedIn
import com.dalnolor.haby.words.android.presentation.AppDriver.openHome
import com.dalnolor.haby.words.android.presentation.AppDriver.openTopics
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.auth.onboarding.OnBoardingPlayerListener
import com.dalnolor.haby.words.android.presentation.auth.onboarding.OnBoardingVideoFragment
import com.google.android.exoplayer2.Player
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.screen
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactViewHolder
import com.dalnolor.haby.words.android.presentation.profile.lottery.LotteryPopup
import com.dalnolor.haby.words.android.presentation.words.NewWordCardView
import com.dalnolor.haby.words.android.presentation.words.NewWordsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.dalnolor.haby.words.android.presentation.AppDriver.touch
import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView
import android.content.Intent
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import org.robolectric.shadows.ShadowSensor

/** Home: the new words it opens on, and the saved words page. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : BackendTest() {

    /**
     * Counts the saved words the server returns for the token, asking for up to 100 with no topic
     * or tag filter, so a test that saved one word expects 1.
     */
    private fun savedOnServer(token: String) =
        get(token, "get-saved-words?limit=100&offset=0&topicIds=&tagIds=").getAsJsonArray("words").size()

    @Test
    fun aSavedNewWordIsListedOnHomeAndCanBeRemoved() {
        val token = register("Ivy", "ivy@example.com")
        val activity = launchSignedIn(token)
        val stack = activity.onScreen<RecyclerView>(R.id.new_words_destination, R.id.card_stack)
        // The card stack fills asynchronously, so the first holder is awaited before it is cast.
        waitFor { stack.findViewHolderForAdapterPosition(0) != null }
        // The card turns to its details, whose star saves the word.
        waitFor { (stack.findViewHolderForAdapterPosition(0) as NewWordCardView).binding.label.hasOnClickListeners() }
        (stack.findViewHolderForAdapterPosition(0) as NewWordCardView).binding.label.performClick()
        val star = (activity.screen() as NewWordsFragment).binding.layoutWordDetails.thumbnailImage
        // Waiting for the star's listener keeps the click from landing before the details have
        // wired it.
        waitFor { star.hasOnClickListeners() }
        star.performClick()
        // Saving reaches the server asynchronously, so the count is awaited before it is asserted.
        waitFor { savedOnServer(token) == 1 }
        assertEquals(1, savedOnServer(token))

        // Back turns the details to the card, then leaves for home.
        waitFor { activity.destination() == R.id.home_destination || activity.onBackPressedDispatcher.onBackPressed() == Unit && false }
        val list = activity.onScreen<RecyclerView>(R.id.home_destination, R.id.item_recycler_view)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Home's saved list must hold exactly the one word just saved.
        assertEquals(1, list.adapter!!.itemCount)
        (list.findViewHolderForAdapterPosition(0) as SavedKeyfactViewHolder).binding.firstIcon.performClick()
        // The first icon's click removes the word, so the server count must drop back to 0.
        waitFor { savedOnServer(token) == 0 }
        assertEquals(0, savedOnServer(token))
    }

    @Test
    fun anotherFactSkipsTheShownWord() {
        val token = register("Rex", "rex@example.com")
        // Queries the server afresh at each call for up to 100 new words, so the count can be
        // compared before and after.
        val newWords = { getJson(token, "new-words?limit=100&offset=0").asJsonArray.size() }
        val before = newWords()
        val activity = launchSignedIn(token)
        val stack = activity.onScreen<RecyclerView>(R.id.new_words_destination, R.id.card_stack)
        // The nullable casts let the wait run while the stack has no first holder yet, instead of
        // throwing.
        waitFor { (stack.findViewHolderForAdapterPosition(0) as NewWordCardView?)?.binding?.label?.hasOnClickListeners() == true }
        (activity.screen() as NewWordsFragment).binding.leftButton.binding.button.performClick()
        waitFor { newWords() == before - 1 }
        // Skipping must remove exactly one word from the server's new-words list, for example 5
        // before and 4 after.
        assertEquals(before - 1, newWords())
    }

    @Test
    fun theStreakViewsTabsOpenTheirDetailsAndClose() {
        val token = register("Sol", "sol@example.com")
        val activity = openHome(token)
        val streak = activity.onScreen<ActiveDayStreakView>(R.id.home_destination, R.id.streak_view)
        // A non-empty gems value marks the point where statistics have loaded into the streak
        // view.
        waitFor { streak.binding.txtGemsValue.text.isNotEmpty() }
        activity.touch(streak.binding.txtActiveDays)
        // The active-days tab shows the calendar.
        assertTrue(streak.binding.calendarView.isShown)
        // The tap also sends an event named Active_Days_Streak_Icon_Click, which reaches the
        // server's event list asynchronously.
        waitFor { server.events.any { it.get("eventName").asString == "Active_Days_Streak_Icon_Click" } }
        // The practice tab lists the practice details in their order.
        activity.touch(streak.binding.txtDaysPracticed)
        assertTrue(streak.binding.recyclerItems.isShown)
        // The practice list's row count must equal the number of statisticsDetails entries the
        // server reports under daysPracticed.
        assertEquals(get(token, "statistics").getAsJsonObject("daysPracticed").getAsJsonArray("statisticsDetails").size(), streak.binding.recyclerItems.adapter!!.itemCount)
        activity.touch(streak.binding.imgGems)
        // Touching the gems icon must hide both the title layout and the list.
        assertFalse(streak.binding.layoutTitle.isShown || streak.binding.recyclerItems.isShown)
    }

    @Test
    fun theDailyGiftRunsTheLotteryAndPaysItsReward() {
        val token = register("Pam", "pam@example.com")
        val activity = openHome(token)
        val gift = activity.onScreen<View>(R.id.home_destination, R.id.picture_image)
        // Waiting for the gift to show keeps the click from firing before home has laid it out.
        waitFor { gift.isShown }
        gift.performClick()
        val home = activity.screen() as HomeFragment
        // An accelerometer is added to the shadow SensorManager so that events sent through it
        // reach the listeners registered on it.
        val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        // Sensor event timestamps are in nanoseconds; each event moves this on by 30,000,000 ns,
        // which is 30 ms.
        var time = 0L
        // Looks the popup up afresh at each call, since it joins home's child fragments only after
        // the click.
        val popup = { home.childFragmentManager.fragments.filterIsInstance<LotteryPopup>().firstOrNull() }
        waitFor { popup()?.view != null }
        val button = popup()!!.binding.buttonContinue
        // Keeps the button's current listener, so a change of listener object can mark the point
        // where the prize is revealed.
        val spin = button.clickListener
        button.binding.button.performClick()
        // The prize shows after a shake of the phone; then the button claims it.
        waitFor {
            // Each pass sends twelve events 30 ms apart, 360 ms in all, each with an acceleration
            // of 30 along x; passes repeat until the listener changes.
            repeat(12) {
                time += 30_000_000L
                sensors.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(30f, 0f, 0f)).setTimestamp(time).build()
                )
            }
            // Reference inequality: the wait ends once the button holds a different listener
            // object than it had before the spin.
            button.clickListener !== spin
        }
        button.binding.button.performClick()
        // The claim counts once the server's profile reports lotteryState as participated.
        waitFor { get(token, "auth/me").get("lotteryState").asString == "participated" }
        assertEquals("participated", get(token, "auth/me").get("lotteryState").asString)
    }

    @Test
    fun aNewWordIsSharedFromItsCard() {
        val activity = launchSignedIn(register("Zed", "zed@example.com"))
        val stack = activity.onScreen<RecyclerView>(R.id.new_words_destination, R.id.card_stack)
        // The nullable cast makes the lambda yield null until the first holder exists.
        val card = { stack.findViewHolderForAdapterPosition(0) as NewWordCardView? }
        waitFor { card()?.binding?.iconSecond?.hasOnClickListeners() == true }
        // The title of the shown word's first key fact is what the shared text must contain.
        val word = card()!!.currentWord().keyfacts.first().title
        card()!!.binding.iconSecond.performClick()
        // The card's second icon shares its key fact through the system chooser.
        val started = mutableListOf<Intent>()
        waitFor {
            // nextStartedActivity hands out each started intent once and gives null when none are
            // left, so generateSequence drains the queue on every pass and the list keeps every
            // intent seen.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started.add(it) }
            started.any { it.action == Intent.ACTION_CHOOSER }
        }
        val chooser = started.first { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_TEXT must
        // include the word.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(word))
    }

    @Test
    fun aTappedWordPushOpensThatWordsCardOnHome() {
        val token = register("Una", "una@example.com")
        // Takes the id of the first key fact of the first new word the server offers this account.
        val wordId = getJson(token, "new-words?limit=1&offset=0").asJsonArray[0].asJsonObject
            .getAsJsonArray("keyfacts")[0].asJsonObject.get("id").asInt
        // The token is set on the repository held in Koin's global context before launch, so the
        // app starts signed in.
        GlobalContext.get().get<UserRepository>().token = token
        // The extras that the messaging service puts on the notification's intent.
        val activity = launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("notification_type", "word_preview").putExtra("word_id", "$wordId"))
        // Looks for the popup among the fragments that all gives for the activity's fragment
        // manager.
        val card = { all(activity.supportFragmentManager).filterIsInstance<WordCardBackSidePopup>().firstOrNull() }
        waitFor { card()?.view != null }
        // Opening the push must land on home with the word's card shown over it.
        assertEquals(R.id.home_destination, activity.destination())
        // The card must hold the key fact whose id the push carried.
        assertTrue(card()!!.word.keyfacts.any { it.id == wordId })
    }

    @Test
    fun aPushOfAWordTheServerLacksShowsTheErrorSheetWhoseRetryAsksAgain() {
        GlobalContext.get().get<UserRepository>().token = register("Uma", "uma@example.com")
        // The word id 999999 is one the server has no word for, so loading it fails.
        launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("notification_type", "word_preview").putExtra("word_id", "999999"))
        // Matches only a dialog that is showing and contains a retryButton, and gives null
        // otherwise.
        val sheet = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.retryButton) != null } }
        waitFor { sheet() != null }
        // Keeps the first sheet so the next wait can tell a new sheet from it by reference.
        val first = sheet()!!
        first.findViewById<CustomButton>(R.id.retryButton)!!.binding.button.performClick()
        // The retry asks for the word again, fails again, and a new sheet says so.
        waitFor { sheet() != null && sheet() !== first }
        assertTrue(sheet() != null && sheet() !== first)
    }

    @Test
    fun theChecklistCardOpensTheChecklistWhoseVideoMarksItsTaskDoneAtItsEnd() {
        val token = register("Chet", "chet@example.com")
        val activity = openTopics(token)
        // The practice_session card on the topics screen leads to the checklist.
        activity.onScreen<View>(R.id.topics_destination, R.id.practice_session).performClick()
        val tasks = activity.onScreen<RecyclerView>(R.id.checklist_destination, R.id.recycler_key_facts)
        val cardClick = { server.events.any { it.get("eventName")?.asString == EventName.FRESHMAN_CHECKLIST_CARD_CLICK.stringValue } }
        // The checklist must list three tasks, and the card click must have been reported under
        // FRESHMAN_CHECKLIST_CARD_CLICK.
        waitFor { tasks.childCount == 3 && cardClick() }
        assertTrue(cardClick())
        // The introduction's action plays its video over the checklist.
        tasks.getChildAt(0).findViewById<View>(R.id.button)!!.performClick()
        // The video fragment sits in the current screen's child fragments under video_fragment.
        val video = activity.screen()!!.childFragmentManager.findFragmentById(R.id.video_fragment) as OnBoardingVideoFragment
        assertTrue(video.requireView().isShown)
        // The player reports the video's end.
        OnBoardingPlayerListener(video).onPlaybackStateChanged(Player.STATE_ENDED)
        // The end of playback marks the first checklist task completed on the server, which is
        // seen asynchronously.
        waitFor { getJson(token, "checklist").asJsonArray[0].asJsonObject.get("isCompleted").asBoolean }
        assertTrue(getJson(token, "checklist").asJsonArray[0].asJsonObject.get("isCompleted").asBoolean)
        // After the video ends, its view is hidden again.
        assertFalse(video.requireView().isShown)
    }
}
