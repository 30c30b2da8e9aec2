/*
 * Checks daily practice, where words from completed lessons come back as games inside a
 * GamesPopup, against the same test backend as the other presentation tests. The round tests mark
 * lesson 101 completed with a PATCH whose state is "completed", then enter practice from the home
 * screen. startPracticeWithTheRightPick leaves the round one step from checking: the button it
 * returns is pressed once to check and post the answer, and once more to finish the round.
 * Fragments are searched through AppDriver's all() over the activity's fragment manager, and
 * results are read back from the server's records and its repetition endpoint.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.AppDriver.openHome
import com.dalnolor.haby.words.android.presentation.AppDriver.onScreen
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.send
import com.dalnolor.haby.words.android.presentation.AppDriver.all
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.words.android.presentation.AppDriver.pickOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.words.android.presentation.lesson.RepetitionFinishedPopup
import com.dalnolor.haby.words.android.presentation.auth.onboarding.goals.GoalDialogFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Daily practice: the words of finished lessons come back as a round of games. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest : BackendTest() {


    /** Signed in, from home into the daily practice, its trivia answered right; gives the result bar's button. */
    private fun startPracticeWithTheRightPick(token: String): Pair<MainActivity, View> {
        // openHome signs the learner in with the token and lands on the home screen.
        val activity = openHome(token)
        val practice = activity.onScreen<View>(R.id.home_destination, R.id.practice_session_view)
        waitFor { practice.isShown }
        practice.performClick()
        // Re-read on each poll, because the trivia fragment appears only after practice starts.
        val trivia = { all(activity.supportFragmentManager).filterIsInstance<TriviaFragment>().firstOrNull() }
        waitFor { (trivia()?.binding?.list?.childCount ?: 0) > 0 }
        trivia()!!.pickOption(right = true)
        // The button returned is the GamesPopup result bar's action button, not the trivia's own
        // view.
        return activity to all(activity.supportFragmentManager).filterIsInstance<GamesPopup>().first().binding.resultBar.binding.actionButton.binding.button
    }

    @Test
    fun aPracticeRoundOfAFinishedLessonCountsOnTheServer() {
        val token = register("Kit", "kit@example.com")
        // The completed state is what makes this lesson's words available to practice.
        send(token, "PATCH", "progress/lesson", """{"topic_id":1,"lesson_id":101,"state":"completed"}""")
        val (_, check) = startPracticeWithTheRightPick(token)
        // The result bar's button checks the answer, which goes to the server; pressed again, it ends the round.
        val before = server.answers.size
        check.performClick()
        waitFor { server.answers.size > before }
        assertEquals(true, server.answers.last().get("is_accepted").asBoolean)
        check.performClick()
        // The server's repetition record counts one finished round.
        waitFor { get(token, "repetition").get("completed").asInt == 1 }
        assertEquals(1, get(token, "repetition").get("completed").asInt)
    }

    @Test
    fun aSecondFinishRightAfterTheLastAnswerIsIgnored() {
        val token = register("Ned", "ned@example.com")
        send(token, "PATCH", "progress/lesson", """{"topic_id":1,"lesson_id":101,"state":"completed"}""")
        val (activity, check) = startPracticeWithTheRightPick(token)
        check.performClick()
        // Waits for check to be re-enabled after the answer, so the next press is taken as the
        // finish.
        waitFor { check.isEnabled }
        check.performClick()
        // A second finish, as a game's error event sends one, before the round's end is shown.
        val games = all(activity.supportFragmentManager).filterIsInstance<GamesPopup>().first().viewModel
        // Calls the finish handler directly, as a second finish arriving before the end popup.
        games.onGameFinished(true)
        waitFor { all(activity.supportFragmentManager).any { it is RepetitionFinishedPopup } }
        // Only the one real answer is counted; the extra finish adds nothing.
        assertEquals(1, games.correctCount)
    }

    @Test
    fun aSavedWordsCardPlaysOneOfItsGames() {
        val token = register("Lou", "lou@example.com")
        // Saves key fact 1001, so the home screen's saved-words list has a card.
        send(token, "POST", "modify-saved-key-facts", """{"keyfactsToSave":[1001],"keyfactsToDelete":[]}""")
        val activity = openHome(token)
        val saved = activity.onScreen<RecyclerView>(R.id.home_destination, R.id.item_recycler_view)
        waitFor { saved.findViewHolderForAdapterPosition(0) != null }
        // Opening the first saved card shows its back side, which lists the word's games.
        saved.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val card = { all(activity.supportFragmentManager).filterIsInstance<WordCardBackSidePopup>().firstOrNull() }
        waitFor { card()?.binding?.itemList?.findViewHolderForAdapterPosition(0) != null }
        // The card lists the word's games; the first is its trivia question.
        card()!!.binding.itemList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button)!!.performClick()
        val trivia = { all(activity.supportFragmentManager).filterIsInstance<TriviaFragment>().firstOrNull() }
        waitFor { (trivia()?.binding?.list?.childCount ?: 0) > 0 }
        // A wrong pick, so the check that follows posts an answer that is not accepted.
        trivia()!!.pickOption(right = false)
        val popup = all(activity.supportFragmentManager).filterIsInstance<GamesPopup>().first()
        val before = server.answers.size
        popup.binding.resultBar.binding.actionButton.binding.button.performClick()
        waitFor { server.answers.size > before }
        // A wrong pick is reported as not accepted.
        assertEquals(false, server.answers.last().get("is_accepted").asBoolean)
    }

    @Test
    fun aPracticeRoundThatReachesTheDailyGoalCelebratesIt() {
        val token = register("Max", "max@example.com")
        // Two a day: the lesson finished today is one, the practice round the second.
        send(token, "POST", "set-goals", """{"id":2}""")
        // This completed lesson is the first of the two the goal needs.
        send(token, "PATCH", "progress/lesson", """{"topic_id":1,"lesson_id":101,"state":"completed"}""")
        val (activity, check) = startPracticeWithTheRightPick(token)
        check.performClick()
        waitFor { check.isEnabled }
        check.performClick()
        val finished = { all(activity.supportFragmentManager).filterIsInstance<RepetitionFinishedPopup>().firstOrNull() }
        // The stored round reloads the profile, which finds the goal newly reached.
        waitFor { finished()?.view != null && GlobalContext.get().get<TopicsRuntimeRepository>().dailyGoalPending }
        // Continuing from the round's end popup shows the goal celebration, as the goal is
        // pending.
        finished()!!.binding.primaryButton.binding.button.performClick()
        waitFor { all(activity.supportFragmentManager).any { it is GoalDialogFragment } }
        assertTrue(all(activity.supportFragmentManager).any { it is GoalDialogFragment })
    }
}
