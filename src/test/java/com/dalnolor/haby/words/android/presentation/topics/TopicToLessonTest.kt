/*
 * Drives the real app under Robolectric against the test backend that BackendTest supplies, taking
 * a learner from the topics screen through a topic's description, its lesson, exercises and the
 * lesson-finished screen. Most tests register a fresh learner, seed progress with PATCH
 * progress/lesson calls, steer the UI through AppDriver helpers, and poll with waitFor until
 * asynchronous navigation or network work settles. Assertions check both UI state (navigation
 * destination, live fragments, view text) and what the inherited server recorded (answers, events,
 * reports, ratings). openAirportExercise feeds finishAirportLesson, and continueOnAdTurn builds on
 * that; finishAirportLevel walks a separate lesson to its level popup.
 */
package com.dalnolor.haby.words.android.presentation.topics

import android.content.Intent
import android.net.Uri
import android.view.View
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.AppDriver.launch
import com.dalnolor.haby.words.android.presentation.AppDriver.pickOtherTopic
import com.dalnolor.haby.words.android.presentation.AppDriver.pickSpecialTopic
import com.dalnolor.haby.words.android.presentation.AppDriver.openLesson
import com.dalnolor.haby.words.android.presentation.AppDriver.startLesson
import com.dalnolor.haby.words.android.presentation.AppDriver.pickRecentTopic
import com.dalnolor.haby.words.android.presentation.AppDriver.openTopics
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.AppDriver.screen
import com.dalnolor.haby.words.android.presentation.AppDriver.send
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.topics.tabs.CompletedTopicsTab
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.all
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsFragment
import com.dalnolor.haby.words.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.words.android.presentation.custom.ChecklistToast
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import org.koin.core.context.GlobalContext
import com.dalnolor.haby.words.android.domain.AdsManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.cleversolutions.adapters.adcolony.AdColonyRewarded
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.internal.mediation.AdsManagerImpl
import java.io.File
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.AppDriver.pickOption
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostFragment
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.stores.PopupTopicPurchase
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionsPopup
import org.junit.runner.RunWith
import android.widget.TextView
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.custom.FontResizerPopup
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnolor.haby.words.android.presentation.AppDriver.tap
import com.dalnolor.haby.words.android.presentation.lesson.LevelFinishedPopup
import com.dalnolor.haby.words.android.presentation.lesson.ActiveDaysStreakPopup
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapItem
import org.robolectric.RobolectricTestRunner

/** The topics screen: a picked topic through its description to its lesson and exercises, a suggested topic, the completed tab. */
@RunWith(RobolectricTestRunner::class)
class TopicToLessonTest : BackendTest() {

    @Test
    fun aPickedTopicOpensItsDescriptionThenItsLessonAndExercises() {
        // register returns the token that authorises the later calls made as this learner.
        val token = register("Bo", "bo@example.com")
        val activity = launch()
        // Puts the token into the repository held by the activity's auth view model, rather than
        // entering the topics screen through openTopics as the other tests do.
        activity.getAuthViewModel().userRepository.token = token
        val nav = activity.getNavController()!!
        // The settings screen's topics item navigates with this action.
        nav.navigate(R.id.goToChangeTopicScreen)
        // A lambda, so the list is found again on each poll; findViewById returns null until the
        // topics screen exists, which is why the wait below guards with ?. and a 0 default.
        val list = { activity.findViewById<RecyclerView>(R.id.primary_list) }
        waitFor { (list()?.childCount ?: 0) > 0 }
        // The first row is tapped on its cover view; the wait above guarantees at least one row.
        list()!!.getChildAt(0).findViewById<View>(R.id.cover)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.lesson_description_destination }
        // The assertion restates the awaited condition, so the test's verdict rests on an
        // assertion and not on the wait alone.
        assertEquals(R.id.lesson_description_destination, nav.currentDestination?.id)

        // CustomButton wraps an inner button in its binding, and the click must go to that inner
        // button.
        activity.findViewById<CustomButton>(R.id.action_button)!!.binding.button.performClick()
        waitFor { nav.currentDestination?.id == R.id.lesson_destination }
        assertEquals(R.id.lesson_destination, nav.currentDestination?.id)

        // After the theory, the play button brings up the lesson's first exercise.
        activity.findViewById<CustomButton>(R.id.button_play_ready)!!.binding.button.performClick()
        // Walks from the navigation host, the primary navigation fragment, to its first child: the
        // lesson screen now shown.
        val lesson = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() }
        // Inside the lesson, the fragment in modal_container hosts the exercise as its first
        // child; this is null until one is added.
        val exercise = { lesson().childFragmentManager.findFragmentById(R.id.modal_container)!!.childFragmentManager.fragments.firstOrNull() }
        // Any exercise kind passes, since each one extends BaseMechanicFragment.
        waitFor { exercise() is BaseMechanicFragment }
        assertTrue(exercise() is BaseMechanicFragment)
    }

    @Test
    fun aSuggestedTopicReachesTheServer() {
        val activity = openTopics(register("Di", "di@example.com"))
        // onScreen looks up the view inside the given destination's screen.
        val suggest = activity.onScreen<View>(R.id.topics_destination, R.id.suggest_section)
        waitFor { suggest.isShown }
        suggest.performClick()
        // The suggestion form opens as a dialog, so the most recently shown dialog is the one that
        // holds it.
        val sheet = ShadowDialog.getLatestDialog()
        val send = sheet.findViewById<CustomButton>(R.id.submitBtn)!!
        // Sending waits for some text.
        assertEquals(false, send.binding.button.isEnabled)
        sheet.findViewById<EditText>(R.id.suggestedEt)!!.setText("Volcanoes")
        send.binding.button.performClick()
        waitFor { server.topicSuggestions.isNotEmpty() }
        // The server keeps each suggestion as a JSON object; the two single() calls require
        // exactly one suggestion with exactly one field, whose value must be the typed text.
        assertEquals("Volcanoes", server.topicSuggestions.single().entrySet().single().value.asString)
    }

    @Test
    fun aTopicWithEveryLessonDoneIsListedAsCompleted() {
        val token = register("Al", "al@example.com")
        // Marks lessons 101 to 103 of topic 1 as done. The test relies on these being all of that
        // topic's lessons, so the topic counts as completed.
        for (lesson in listOf(101, 102, 103)) send(token, "PATCH", "progress/lesson", """{"topic_id":1,"lesson_id":$lesson}""")
        val activity = openTopics(token)
        // Tab index 1 is the completed tab, and the next line looks for a CompletedTopicsTab
        // there.
        activity.onScreen<TabLayout>(R.id.topics_destination, R.id.tabs).getTabAt(1)!!.select()
        val completed = { activity.screen()!!.childFragmentManager.fragments.filterIsInstance<CompletedTopicsTab>().single().binding.recyclerView }
        // Waits until the first row is actually bound, not just until the adapter is set, so the
        // title can be read.
        waitFor { completed().findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, completed().adapter!!.itemCount)
        assertEquals("Space", (completed().findViewHolderForAdapterPosition(0) as TopicViewHolder).binding.title.text.toString())
    }

    @Test
    fun aPaidTopicIsBoughtWithCoinsAtItsFirstLockedLesson() {
        val token = register("Cy", "cy@example.com")
        // Ancient Rome's first lesson is free; the second waits for its price of 60. Six finished
        // lessons bring a new learner's 40 coins to 70.
        for ((topic, lesson) in listOf(1 to 101, 1 to 102, 1 to 103, 3 to 301, 3 to 302, 2 to 201)) {
            send(token, "PATCH", "progress/lesson", """{"topic_id":$topic,"lesson_id":$lesson}""")
        }
        val activity = openTopics(token)
        // The topic begun is the one recent topic.
        pickRecentTopic(activity)
        // The next lesson of the one topic in progress is its locked second lesson, so opening it
        // brings up the purchase popup.
        openLesson(activity)
        val popup = { activity.screen()!!.childFragmentManager.fragments.filterIsInstance<PopupTopicPurchase>().firstOrNull() }
        // Waits for both the popup's view and its buy button, so the click lands on a shown
        // button.
        waitFor { popup()?.view?.isShown == true && popup()!!.binding.buttonBuy.isShown }
        popup()!!.binding.buttonBuy.binding.button.performClick()
        // Buying deducts the price: 70 coins minus 60 leaves the 10 this waits for.
        waitFor { get(token, "statistics").getAsJsonObject("coins").get("value").asInt == 10 }
        assertEquals(10, get(token, "statistics").getAsJsonObject("coins").get("value").asInt)
    }

    /** Signed in, from the topics screen into the one-question lesson of "At the airport", up to its trivia. */
    private fun openAirportExercise(token: String): Pair<MainActivity, () -> MechanicsHostFragment?> {
        val activity = openTopics(token)
        // Picks the topic by its title from the list of other topics.
        pickOtherTopic(activity, "At the airport")
        // startLesson returns a lambda to the lesson's MechanicsHostFragment, which is re-read on
        // each call as fragments come and go.
        val host = startLesson(activity)
        // Waits until the trivia's option list has rows, so that pickOption has something to tap.
        waitFor { (host()?.childFragmentManager?.fragments?.filterIsInstance<TriviaFragment>()?.firstOrNull()?.binding?.list?.childCount ?: 0) > 0 }
        return activity to host
    }

    /** Answers the airport lesson's one question right; continue ends the lesson on its finished screen, which stores it. */
    private fun finishAirportLesson(token: String): MainActivity {
        val (activity, host) = openAirportExercise(token)
        host()!!.childFragmentManager.fragments.filterIsInstance<TriviaFragment>().first().pickOption(right = true)
        val check = host()!!.binding.resultBar.binding.actionButton.binding.button
        // The count is taken before the click, so the wait detects this lesson's answer and not an
        // earlier one.
        val before = server.answers.size
        // The first press checks the picked option and posts the answer; the second press, after
        // the answer arrives, continues to the finished screen.
        check.performClick()
        waitFor { server.answers.size > before }
        check.performClick()
        waitFor { activity.getNavController()!!.currentDestination?.id == R.id.lesson_finished_destination }
        return activity
    }

    @Test
    fun aLessonsExerciseIsAnsweredAndTheLessonFinishes() {
        val token = register("Eve", "eve@example.com")
        val activity = finishAirportLesson(token)
        val nav = activity.getNavController()!!
        // The server must have accepted the answer that the right pick produced.
        assertEquals(true, server.answers.last().get("is_accepted").asBoolean)
        assertEquals(R.id.lesson_finished_destination, nav.currentDestination?.id)
        // The server's statistics count the stored lesson; here it is the learner's first.
        waitFor { get(token, "statistics").getAsJsonObject("lessonsCompleted").get("value").asInt == 1 }
        assertEquals(1, get(token, "statistics").getAsJsonObject("lessonsCompleted").get("value").asInt)
        // The checklist item that the server ticks for a first lesson is congratulated.
        val toast = { activity.supportFragmentManager.fragments.filterIsInstance<ChecklistToast>().firstOrNull() }
        waitFor { toast()?.view != null }
        assertEquals("Your first lesson is done!", toast()!!.binding.title.text.toString())

        // Continue first celebrates the streak the lesson began, asks a learner without a daily
        // goal for one, then opens the topic's next lesson.
        val next = activity.onScreen<CustomButton>(R.id.lesson_finished_destination, R.id.button_next)
        // The continue button is enabled only after the finished screen has done its work, so the
        // click waits for that.
        waitFor { next.binding.button.isEnabled }
        next.binding.button.performClick()
        val streak = { activity.supportFragmentManager.fragments.filterIsInstance<ActiveDaysStreakPopup>().firstOrNull()?.view }
        waitFor { streak() != null }
        // One day of activity gives a streak of 1.
        assertEquals("1 day streak!", streak()!!.findViewById<TextView>(R.id.text_title)!!.text.toString())
        streak()!!.findViewById<CustomButton>(R.id.button_start)!!.binding.button.performClick()
        val goals = { activity.supportFragmentManager.fragments.filterIsInstance<GoalsPopup>().firstOrNull()?.binding?.listView }
        waitFor { goals()?.findViewHolderForAdapterPosition(0) != null }
        // Taps the first goal offered, then confirms it with the popup's action button.
        goals()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.supportFragmentManager.fragments.filterIsInstance<GoalsPopup>().single().binding.actionButton.binding.button.performClick()
        waitFor { nav.currentDestination?.id == R.id.lesson_destination }
        // Confirming the goal stores it on the server, so the profile's goalId is no longer null.
        assertEquals(false, get(token, "auth/me").get("goalId").isJsonNull)
        // The runtime repository, taken from Koin, now points at lesson 302, which follows the
        // airport lesson 301 just finished.
        assertEquals(302, GlobalContext.get().get<TopicsRuntimeRepository>().currentLesson.lessonId)
    }

    /**
     * A learner with a daily goal and a lesson done earlier today (so no streak popup comes) ends
     * the airport lesson two lessons after the last ad, at the ads_settings order's entry of the
     * given index, and continues; a day has passed since the first start.
     */
    private fun continueOnAdTurn(name: String, orderIndex: Int, beforeContinue: () -> Unit = {}): MainActivity {
        val token = register(name, "${name.lowercase()}@example.com")
        // A set goal means the goals popup does not appear on continue.
        send(token, "POST", "set-goals", """{"id":1}""")
        // A lesson done earlier today keeps the streak popup away.
        send(token, "PATCH", "progress/lesson", """{"topic_id":1,"lesson_id":101}""")
        // Writes the app's ad counters straight into preferences: a lesson-success count of 2, the
        // chosen order index, and an init time of 1 ms after the epoch. commit() writes
        // synchronously, so the values are in place before the app reads them.
        GlobalContext.get().get<UserRepository>().preferences.edit()
            .putInt("38.the.app.counter.ads.lesson.success", 2).putInt("38.the.app.counter.ads.order", orderIndex)
            .putLong("38.the.app.ads.init.time", 1L).commit()
        val activity = finishAirportLesson(token)
        // Runs after the finished screen appears but before continue is pressed, so a caller can
        // wait for an ad to load first.
        beforeContinue()
        val next = activity.onScreen<CustomButton>(R.id.lesson_finished_destination, R.id.button_next)
        waitFor { next.binding.button.isEnabled }
        next.binding.button.performClick()
        return activity
    }

    @Test
    fun aLessonEndOnItsAdTurnOffersThePaywallThenGoesOn() {
        // The order's second entry is pro_screen.
        val activity = continueOnAdTurn("Ada", 1)
        val nav = activity.getNavController()!!

        val paywall = { activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionsPopup>().firstOrNull() }
        waitFor { paywall() != null }
        val prefs = GlobalContext.get().get<UserRepository>().preferences
        // Showing the paywall resets the success counter to 0 and moves the order from index 1 to
        // 2.
        assertEquals(0, prefs.getInt("38.the.app.counter.ads.lesson.success", -1))
        assertEquals(2, prefs.getInt("38.the.app.counter.ads.order", -1))
        // Closing the paywall goes on to the topic's next lesson.
        paywall()!!.dismiss()
        waitFor { nav.currentDestination?.id == R.id.lesson_destination }
        assertEquals(R.id.lesson_destination, nav.currentDestination?.id)
    }

    @Test
    fun aLessonEndOnItsInterstitialTurnShowsTheWaterfallsAdThenGoesOn() {
        // The order's first entry is cas_interstitial; by the lesson's end the mediation's
        // waterfall has loaded the bundled config's first network.
        val activity = continueOnAdTurn("Ivy", 0) { waitFor { AdsManager.adsInstance?.isInterstitialReady() == true } }

        // Finds the first recorded analytics event whose eventName equals the enum's stringValue.
        val event = { name: EventName -> server.events.firstOrNull { it.get("eventName").asString == name.stringValue } }
        waitFor { event(EventName.ADS_START) != null }
        assertEquals("cas_interstitial", event(EventName.ADS_START)!!.getAsJsonObject("eventPayload").get("Ad_name").asString)
        val prefs = GlobalContext.get().get<UserRepository>().preferences
        // The interstitial turn moves the order index from 0 to 1.
        assertEquals(1, prefs.getInt("38.the.app.counter.ads.order", -1))
        // The ad's close control dismisses it, and the lesson goes on to the topic's next lesson.
        val nav = activity.getNavController()!!
        // While the ad is up, the app is still on the finished screen.
        assertEquals(R.id.lesson_finished_destination, nav.currentDestination?.id)
        // The ad shows as a dialog; its close control is the view with android.R.id.closeButton.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.closeButton)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.lesson_destination }
        assertEquals(R.id.lesson_destination, nav.currentDestination?.id)
        // The finish event records where the ad was shown, here the lesson-success placement.
        assertEquals("lesson_success", event(EventName.ADS_FINISH)!!.getAsJsonObject("eventPayload").get("Ad_placement").asString)
    }

    @Test
    fun aNetworkThatFailsToLoadIsPassedOverForTheNext() {
        // A fresh cached config: AdMob first with a malformed unit id, then AdColony.
        val context = RuntimeEnvironment.getApplication()
        // Written to the app's cache directory before launch, so the mediation reads this config
        // at start.
        File(context.cacheDir, "cas_settingscom_example_haby_words_android.json").writeText(
            """{"providers":[{"net":"AdMob","settings":"{\"unit_id\":\"banner-1\"}"},""" +
                """{"net":"AdColony","settings":"{\"app_id\":\"app1\",\"zone\":\"vz1\"}"}],"Interstitial":[0,1]}"""
        )
        // Stamps the current time in the mediation's own preferences, so the cached config is not
        // fetched again.
        context.getSharedPreferences("com.cleversolutions.ads", Context.MODE_PRIVATE).edit()
            .putLong("adsremotelasttime30", System.currentTimeMillis()).commit()
        // No learner is needed, since only the ad setup at start is checked.
        launch()
        waitFor { AdsManager.adsInstance?.isInterstitialReady() == true }
        // Casts to the mediation's implementation to reach the interstitial waterfall's internals.
        val waterfall = (AdsManager.adsInstance as AdsManagerImpl).interstitialUnit.waterfall
        // The ready agent is the second network's, so loading moved past the first network's
        // failure.
        assertTrue(waterfall.findReadyAgent() is AdColonyRewarded)
        // units[0] is the first network in the waterfall order.
        val admob = waterfall.units[0] as AdAgent
        assertEquals(AgentBase.FAIL, admob.state)
        // The failure's status message starts with the request error that the malformed unit id
        // caused.
        assertTrue(admob.statusMessage.startsWith("Invalid request"))
    }

    @Test
    fun aFinishedLessonsKeyFactsAreSharedAsAPicture() {
        val activity = finishAirportLesson(register("Kit", "kit@example.com"))
        val share = activity.onScreen<CustomButton>(R.id.lesson_finished_destination, R.id.button_statistic)
        // Waits for the click listener as well as visibility, since the button shows before its
        // action is set.
        waitFor { share.isShown && share.clickListener != null }
        share.binding.button.performClick()
        val started = mutableListOf<Intent>()
        waitFor {
            // nextStartedActivity pops one intent each call and returns null when none is left;
            // generateSequence stops at that null, so each poll drains all started intents into
            // the list.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started.add(it) }
            started.any { it.action == Intent.ACTION_CHOOSER }
        }
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val sent = started.first { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val picture = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The picture is shared through the app's file provider, not by a raw file path.
        assertEquals("com.dalnolor.haby.words.android.fileprovider", picture.authority)
        assertEquals("/images/share.jpeg", picture.path)
        // The shared JPEG must exist in the cache's images folder and be non-empty.
        assertTrue(java.io.File(activity.cacheDir, "images/share.jpeg").length() > 0)
    }

    @Test
    fun aQuestionIsReportedFromItsConditionSheet() {
        val (activity, host) = openAirportExercise(register("Fay", "fay@example.com"))
        // The toolbar's condition button opens a sheet with the question's report option.
        host()!!.binding.toolbar.buttonCondition.view.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The report button reveals the reasons; report_error is then picked.
        sheet.findViewById<CustomButton>(R.id.report_button)!!.binding.button.performClick()
        sheet.findViewById<View>(R.id.report_error)!!.performClick()
        waitFor { server.reports.isNotEmpty() }
        // The issue sent is the text of the chosen reason's string resource.
        assertEquals(activity.getString(R.string.report_error), server.reports.single().get("issue").asString)
    }

    @Test
    fun skippingAQuestionIsForPremiumLearnersOnly() {
        val (_, host) = openAirportExercise(register("Gus", "gus@example.com"))
        // Keeps the current trivia instance so it can be compared after the skip attempt.
        val trivia = host()!!.childFragmentManager.fragments.filterIsInstance<TriviaFragment>().single()
        host()!!.binding.toolbar.buttonSkip.view.performClick()
        // A learner without premium is offered the try-again and shop sheet, and the question stays.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.shop_button) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.try_again_button)!!.performClick()
        // The same TriviaFragment instance is still the only trivia, so no skip took place.
        assertEquals(trivia, host()!!.childFragmentManager.fragments.filterIsInstance<TriviaFragment>().single())
    }

    @Test
    fun aVideoLessonPlaysItsTheoryThenItsImageBinsExercise() {
        val token = register("Hal", "hal@example.com")
        // With lessons 101 and 102 done, the recent topic's next lesson is 103.
        for (lesson in listOf(101, 102)) send(token, "PATCH", "progress/lesson", """{"topic_id":1,"lesson_id":$lesson}""")
        val activity = openTopics(token)
        pickRecentTopic(activity)
        // Lesson 103 is a video; its player starts with the lesson.
        val host = startLesson(activity)
        waitFor { host()?.childFragmentManager?.fragments?.any { it is ImageBinsFragment } == true }
        // single() also requires the image-bins exercise to be the host's only child fragment.
        assertTrue(host()!!.childFragmentManager.fragments.single() is ImageBinsFragment)
    }

    @Test
    fun aLessonsSecondExerciseFollowsItsFirst() {
        val activity = openTopics(register("Ike", "ike@example.com"))
        // pickSpecialTopic opens the featured topic, whose lesson is the one with two questions.
        pickSpecialTopic(activity)
        val host = startLesson(activity)
        val trivia = { host()?.childFragmentManager?.fragments?.filterIsInstance<TriviaFragment>()?.firstOrNull() }
        waitFor { (trivia()?.binding?.list?.childCount ?: 0) > 0 }
        trivia()!!.pickOption(right = true)
        val check = host()!!.binding.resultBar.binding.actionButton.binding.button
        // The first press checks the answer; the second goes on to the lesson's next question.
        check.performClick()
        check.performClick()
        // Orbit's second question is a captcha.
        waitFor { host()?.childFragmentManager?.fragments?.any { it is CaptchaFragment } == true }
        assertTrue(host()!!.childFragmentManager.fragments.single() is CaptchaFragment)
    }

    /** Signed in with "At the airport"'s first lesson done, answers its second, the last of its level; gives the level popup it brings. */
    private fun finishAirportLevel(email: String): Pair<MainActivity, LevelFinishedPopup> {
        // The name is fixed but each caller passes its own email, so every call registers a new
        // learner; the loop test relies on this to finish the level twice.
        val token = register("Lev", email)
        // With lesson 301 done, the recent topic's next lesson, 302, is the one that closes the
        // level.
        send(token, "PATCH", "progress/lesson", """{"topic_id":3,"lesson_id":301}""")
        val activity = openTopics(token)
        pickRecentTopic(activity)
        val host = startLesson(activity)
        // The sentence-gap options are SentenceGapItem views inside options_flow_layout.
        val options = { host()?.childFragmentManager?.fragments?.filterIsInstance<SentenceGapFragment>()?.firstOrNull()?.view?.findViewById<ViewGroup>(R.id.options_flow_layout) }
        waitFor { (options()?.childCount ?: 0) > 0 }
        // Taps the option whose backing entity is marked correct, so the answer is right whatever
        // its position.
        options()!!.children.map { it as SentenceGapItem }.first { it.sentenceGapItemEntity.isCorrect }.tap()
        val check = host()!!.binding.resultBar.binding.actionButton.binding.button
        // Check is enabled only after an option is chosen.
        waitFor { check.isEnabled }
        check.performClick()
        // After checking, the button becomes enabled again once the answer is stored; the next
        // press ends the lesson and brings up the level popup.
        waitFor { server.answers.isNotEmpty() && check.isEnabled }
        check.performClick()
        val popup = { activity.screen()?.childFragmentManager?.fragments?.filterIsInstance<LevelFinishedPopup>()?.firstOrNull() }
        waitFor { popup()?.view != null }
        return activity to popup()!!
    }

    @Test
    fun aFinishedLevelIsRatedFromItsPopup() {
        val (_, popup) = finishAirportLevel("lev@example.com")
        // Counts ratings before sending, so the wait sees this rating arrive.
        val ratings = server.levelRatings.size
        // "Love it" selects the top rating, and send posts it.
        popup.requireView().findViewById<View>(R.id.button_love_it)!!.performClick()
        popup.requireView().findViewById<View>(R.id.button_send)!!.performClick()
        waitFor { server.levelRatings.size > ratings }
        // The exact body sent: topic 3, level 1, rating 5.
        assertEquals("""{"topicId":3,"level":1,"rating":5}""", server.levelRatings.last().toString())
    }

    @Test
    fun aLowRatingAsksWhatCouldBeBetterAndAnEmptyAnswerIsNotSent() {
        // Two learners: the first leaves the feedback empty, the second writes some.
        for ((email, text) in listOf("lev2@example.com" to "", "lev3@example.com" to "More gates")) {
            val (_, popup) = finishAirportLevel(email)
            val ratings = server.levelRatings.size
            val feedback = server.levelFeedback.size
            // The second star gives a rating of 2, low enough that the feedback sheet follows the
            // rating.
            popup.requireView().findViewById<View>(R.id.star_2)!!.performClick()
            popup.requireView().findViewById<View>(R.id.button_send)!!.performClick()
            waitFor { server.levelRatings.size > ratings }
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<EditText>(R.id.feedback_text)!!.setText(text)
            sheet.findViewById<CustomButton>(R.id.button_send_feedback)!!.binding.button.performClick()
            waitFor { server.levelFeedback.size > feedback }
            assertEquals(2, server.levelRatings.last().get("rating").asInt)
            // Empty text leaves the feedback count unchanged; any text adds exactly one entry.
            assertEquals(if (text.isEmpty()) feedback else feedback + 1, server.levelFeedback.size)
        }
        // The one feedback entry sent carries the typed text as its message.
        assertEquals("More gates", server.levelFeedback.last().get("message").asString)
    }

    @Test
    fun aDialogueLessonShowsOnePhrasePerTap() {
        val activity = openTopics(register("Liv", "liv@example.com"))
        pickOtherTopic(activity, "Ancient Rome")
        openLesson(activity)
        val phrases = activity.onScreen<RecyclerView>(R.id.lesson_destination, R.id.recycler_view)
        val next = activity.onScreen<CustomButton>(R.id.lesson_destination, R.id.button_next)
        // A dialogue lesson starts with one phrase shown and the next button visible.
        waitFor { phrases.adapter?.itemCount == 1 && next.isShown }
        assertEquals(1, phrases.adapter!!.itemCount)
        // Each tap on next adds exactly one phrase, going from 1 to 2.
        next.binding.button.performClick()
        waitFor { phrases.adapter?.itemCount == 2 }
        assertEquals(2, phrases.adapter!!.itemCount)
    }

    @Test
    fun anArticlesFontGrowsFromTheLessonToolbar() {
        val activity = openTopics(register("Fon", "fon@example.com"))
        pickOtherTopic(activity, "At the airport")
        openLesson(activity)
        val fontButton = activity.onScreen<View>(R.id.lesson_destination, R.id.buttonFontSize)
        val article = activity.onScreen<TextView>(R.id.lesson_destination, R.id.text)
        waitFor { fontButton.isShown }
        fontButton.performClick()
        val popup = { all(activity.supportFragmentManager).filterIsInstance<FontResizerPopup>().firstOrNull() }
        waitFor { popup()?.view != null }
        // The size is read in pixels before the change.
        val before = article.textSize
        // Each step is 2 sp from the default 15.
        popup()!!.binding.primaryButton.binding.button.performClick()
        waitFor { article.textSize > before }
        // 15 sp plus one 2 sp step gives 17 sp, which in pixels is 17 times scaledDensity; 0.01
        // allows for float rounding.
        assertEquals(17f * activity.resources.displayMetrics.scaledDensity, article.textSize, 0.01f)
        // The new size is stored through UserRepository as 17, in sp.
        assertEquals(17f, GlobalContext.get().get<UserRepository>().getFontSize())
    }

}
