/*
 * Plays each lesson mechanic end to end through Robolectric. openExercise prepares a fresh account
 * on the server: finished lessons, a topic purchase when asked, and banned questions. It then
 * opens topics, picks one, starts a lesson and returns the MechanicsHostFragment once its first
 * child is the wanted fragment type and laid out. Most tests play the exercise right on one
 * account and wrong on a second, then compare is_accepted in the answer the server recorded, read
 * through check or server.answers. The captures and the trivia use the result bar, navigation or
 * the unchanged answer count instead. The word search also tests grid placement directly on the
 * view model.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.AppDriver.openTopics
import com.dalnolor.haby.words.android.presentation.AppDriver.tap
import com.dalnolor.haby.words.android.presentation.AppDriver.pickRecentTopic
import com.dalnolor.haby.words.android.presentation.AppDriver.pickSpecialTopic
import com.dalnolor.haby.words.android.presentation.AppDriver.register
import com.dalnolor.haby.words.android.presentation.AppDriver.send
import com.dalnolor.haby.words.android.presentation.AppDriver.get
import com.dalnolor.haby.words.android.presentation.AppDriver.startLesson
import com.dalnolor.haby.words.android.presentation.AppDriver.waitFor
import com.dalnolor.haby.words.android.presentation.BackendTest
import com.dalnolor.haby.words.android.presentation.MainActivity
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchFragment
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchViewModel
import com.dalnolor.haby.words.android.data.mechanics.model.WordSearchItemEntity
import com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture.RoamingCaptureFragment
import com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture.AppearingCaptureFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.FallingBinView
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.words.android.presentation.AppDriver.pickOption
import com.dalnolor.haby.words.android.presentation.AppDriver.destination
import com.dalnolor.haby.words.android.presentation.mechanics.tinder.TinderFragment
import com.dalnolor.haby.words.android.data.mechanics.model.TinderMechanicEntity
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnItem
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderItem
import com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap.ImageTextGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.common.PairOptionItem
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapItem
import com.dalnolor.haby.words.android.presentation.AppDriver.pickOtherTopic
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapItem
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each exercise of a lesson played through the mechanics host and checked, its answer reaching the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExercisesTest : BackendTest() {

    /**
     * Signs a learner up, buys Ancient Rome with coins when asked, leaves the [skipped] questions out of their lessons, stores the [done]
     * (topic, lesson) pairs, picks a topic and starts its next lesson; gives the host once it shows a [T].
     */
    private inline fun <reified T : BaseMechanicFragment> openExercise(
        email: String, skipped: List<Int>, done: List<Pair<Int, Int>> = emptyList(), buyRome: Boolean = false,
        pick: (MainActivity) -> Unit
    ): MechanicsHostFragment {
        // Loop tests pass a different email per run, so each run starts from a fresh account with
        // its own progress.
        val token = register("Learner", email)
        if (buyRome) {
            // Six finished lessons bring a new learner's coins to Ancient Rome's price; its first lesson is free.
            for ((topic, lesson) in listOf(1 to 101, 1 to 102, 1 to 103, 3 to 301, 3 to 302, 2 to 201)) {
                // Each PATCH marks one lesson done for the account, for example topic 1 lesson
                // 101.
                send(token, "PATCH", "progress/lesson", """{"topic_id":$topic,"lesson_id":$lesson}""")
            }
            // The purchase happens on the server before the app opens, so the topics screen loads
            // with topic 2 already owned.
            send(token, "POST", "purchase-topic", """{"topicId":2}""")
        }
        // Banned question ids are left out of the account's lessons, so the lesson can open on the
        // mechanic under test; for example, banning 10101 takes that question out.
        skipped.forEach { get(token, "ban-repetition-question?question_id=$it") }
        // Finished lessons move the chosen topic on, so the lesson that starts is its next one.
        done.forEach { (topic, lesson) -> send(token, "PATCH", "progress/lesson", """{"topic_id":$topic,"lesson_id":$lesson}""") }
        val activity = openTopics(token)
        pick(activity)
        // startLesson gives a lambda, called below as host(), that finds the current host at each
        // call.
        val host = startLesson(activity)
        // Waits until the first child is a T and laid out, so tests can use its sizes and
        // children; reified T is what allows the runtime is-check.
        waitFor { host()?.childFragmentManager?.fragments?.firstOrNull() is T && host()!!.childFragmentManager.fragments.first().view?.isLaidOut == true }
        return host()!!
    }

    /**
     * single() fails the test unless exactly one T is among the host's children.
     */
    private inline fun <reified T : BaseMechanicFragment> MechanicsHostFragment.exercise(): T =
        childFragmentManager.fragments.filterIsInstance<T>().single()

    /** Presses the result bar's check and gives the answer the backend stand-in then records. */
    private fun MechanicsHostFragment.check(): JsonObject {
        // The answer count taken before the press lets the wait below detect the one new answer.
        val before = server.answers.size
        val button = binding.resultBar.binding.actionButton.binding.button
        // Waiting for the button to be enabled keeps the click from being dropped.
        waitFor { button.isEnabled }
        button.performClick()
        waitFor { server.answers.size > before }
        // The newest recorded answer is taken as the one this press sent.
        return server.answers.last()
    }

    /**
     * Coordinates are in the view's own space; the grid and card-stack tests compute them from the
     * view's width.
     */
    private fun View.touch(action: Int, x: Float, y: Float) =
        dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    @Test
    fun aCaptchaIsRightWithEveryRightImagePickedAndWrongWithOneWrongPick() {
        // Two runs on two accounts: the right run picks only the images flagged correct, and the
        // wrong run picks every image.
        for ((email, right) in listOf("cap@example.com" to true, "cap2@example.com" to false)) {
            val host = openExercise<CaptchaFragment>(email, skipped = listOf(10101)) { pickSpecialTopic(it) }
            val captcha = host.exercise<CaptchaFragment>()
            val items = captcha.getViewModel<CaptchaViewModel>().entity.items
            // Cells are matched to the view model's items by index.
            val cells = captcha.requireView().findViewById<ViewGroup>(R.id.items_container)!!.children.toList()
            // The wrong answer picks every image: its right picks don't save it.
            items.indices.filter { !right || items[it].isCorrect }.forEach { cells[it].tap() }
            // is_accepted in the recorded answer must equal right.
            assertEquals(right, host.check().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun aWordSearchIsRightWithEveryWordDraggedAcrossTheGrid() {
        val host = openExercise<WordSearchFragment>("ws@example.com", skipped = listOf(10101, 10102)) { pickSpecialTopic(it) }
        val search = host.exercise<WordSearchFragment>()
        val grid = search.binding.wordsGrid
        // The grid's touch listener is set asynchronously, and touches sent before it exists would
        // be lost.
        waitFor { grid.listener != null }
        // Cell size is the grid width divided by its number of lines; for example, width 600 over
        // 10 lines gives 60, and centre(2) = 2*60 + 30 = 150.
        val cell = grid.width / search.viewModel.grid.size
        val centre = { index: Int -> index * cell + cell / 2f }
        val before = server.answers.size
        // Each word is dragged from its first cell's centre to its last: down at the start, one
        // move to the end, then up at the end.
        for (word in search.viewModel.mechanicEntity.items) {
            grid.touch(MotionEvent.ACTION_DOWN, centre(word.fromColumn), centre(word.fromRow))
            grid.touch(MotionEvent.ACTION_MOVE, centre(word.toColumn), centre(word.toRow))
            grid.touch(MotionEvent.ACTION_UP, centre(word.toColumn), centre(word.toRow))
        }
        // The last word found reveals the solution and sends the answer.
        waitFor { server.answers.size > before }
        assertEquals(true, server.answers.last().get("is_accepted").asBoolean)

        // Eleven words of one letter each can't cross and the grid has ten lines: the layout falls
        // back to one word a line, and the eleventh is left out.
        val words = search.viewModel
        // 'B'..'L' yields 11 letters, each repeated 10 times, so every word spans a full line of
        // the 10-line grid.
        words.mechanicEntity.items = ('B'..'L').map { WordSearchItemEntity("$it".repeat(10), WordSearchViewModel.WordSearchItemStates.UNSELECTED) }
        // Re-runs placement on the replaced list directly on the view model, without touching the
        // screen.
        words.placeWords()
        // totalCount must count 10 placed words out of the 11 given.
        assertEquals(10, words.totalCount)
        // A word's line is its column when vertical and its row otherwise; 10 distinct lines means
        // one word on each line.
        assertEquals(10, words.mechanicEntity.items.map { if (it.isVertical) it.fromColumn else it.fromRow }.distinct().size)
    }

    @Test
    fun aSentenceGapIsRightWithTheRightWordInItsGapAndWrongWithAnother() {
        for ((email, right) in listOf("sg@example.com" to true, "sg2@example.com" to false)) {
            // With lesson 301 of topic 3 marked done, the wait expects the recent topic's lesson
            // to open on a sentence gap.
            val host = openExercise<SentenceGapFragment>(email, skipped = emptyList(), done = listOf(3 to 301)) { pickRecentTopic(it) }
            val options = host.exercise<SentenceGapFragment>().requireView().findViewById<ViewGroup>(R.id.options_flow_layout)!!
            // The right run taps the option flagged correct, and the wrong run taps the first
            // option that isn't.
            options.children.map { it as SentenceGapItem }.first { it.sentenceGapItemEntity.isCorrect == right }.tap()
            assertEquals(right, host.check().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun anImageGapIsRightWithEachPieceInItsGapAndWrongWithTwoSwapped() {
        for ((email, right) in listOf("ig@example.com" to true, "ig2@example.com" to false)) {
            val host = openExercise<ImageGapFragment>(email, skipped = emptyList()) { pickOtherTopic(it, "Ancient Rome") }
            val view = host.exercise<ImageGapFragment>().requireView()
            val gaps = view.findViewById<ViewGroup>(R.id.image_container)!!
            // The container's first child is left out by drop(1), so the wait needs more than one
            // child before the gaps are read.
            waitFor { gaps.childCount > 1 }
            // The gaps are read in order as the answer ids they expect.
            val answers = gaps.children.drop(1).map { (it as ImageGapItem).entity.answerId }.toList()
            val pieces = view.findViewById<ViewGroup>(R.id.options_container)!!.children.map { it as ImageGapItem }.toList()
            // A tapped piece fills the first empty gap.
            (if (right) answers else answers.reversed()).forEach { id -> pieces.first { it.entity.answerId == id }.tap() }
            assertEquals(right, host.check().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun anImageTextGapIsRightWithEachNumberPairedToItsWordAndWrongWithThemSwapped() {
        for ((email, right) in listOf("itg@example.com" to true, "itg2@example.com" to false)) {
            // With question 20101 banned, the wait expects the Ancient Rome lesson to open on an
            // image text gap.
            val host = openExercise<ImageTextGapFragment>(email, skipped = listOf(20101)) { pickOtherTopic(it, "Ancient Rome") }
            val gap = host.exercise<ImageTextGapFragment>()
            val numbers = gap.binding.optionsColumn.children.map { it as PairOptionItem }.toList()
            val words = gap.binding.answersColumn.children.map { it as PairOptionItem }.toList()
            val options = gap.viewModel.entity.options
            val answers = gap.viewModel.entity.answers.map { it.answerId }
            // For number i, the right run picks its own answer and the wrong run picks the answer
            // of option size-1-i; with 4 options, number 0 gets option 3's word and number 1 gets
            // option 2's.
            options.forEachIndexed { i, option ->
                numbers[i].binding.textLabel.performClick()
                val word = if (right) option.answerId else options[options.size - 1 - i].answerId
                // The word view tapped is the one at the answer id's index in the entity's
                // answers.
                words[answers.indexOf(word)].binding.textLabel.performClick()
            }
            assertEquals(right, host.check().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun anImageOrderIsRightWithThePicturesInOrderAndWrongReversed() {
        for ((email, right) in listOf("io@example.com" to true, "io2@example.com" to false)) {
            // buyRome gives the account six finished lessons and topic 2 bought before the recent
            // topic is picked.
            val host = openExercise<ImageOrderFragment>(email, skipped = emptyList(), buyRome = true) { pickRecentTopic(it) }
            val view = host.exercise<ImageOrderFragment>().requireView()
            // The slots are read in order as the answer ids they expect.
            val slots = view.findViewById<ViewGroup>(R.id.answers_container)!!.children.map { (it as ImageOrderItem).imageOrderItemEntity.answerId }.toList()
            val pictures = view.findViewById<ViewGroup>(R.id.options_container)!!.children.map { it as ImageOrderItem }.toList()
            // A tapped picture takes the first empty slot.
            (if (right) slots else slots.reversed()).forEach { id -> pictures.first { it.imageOrderItemEntity.answerId == id }.tap() }
            assertEquals(right, host.check().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun columnsAreRightWithEachWordMatchedAtOnceAndWrongWhenFirstTriesMiss() {
        for ((email, right) in listOf("col@example.com" to true, "col2@example.com" to false)) {
            val host = openExercise<ColumnsFragment>(email, skipped = listOf(20201), buyRome = true) { pickRecentTopic(it) }
            val view = host.exercise<ColumnsFragment>().requireView()
            val meaningShown = view.findViewById<ViewGroup>(R.id.options_column)!!
            val words = view.findViewById<ViewGroup>(R.id.answers_column)!!
            // Lists the word items still in the DEFAULT state, recomputed at each call.
            val free = { words.children.map { it as ColumnItem }.filter { it.columnItemEntity.state == ColumnItem.ItemStates.DEFAULT }.toList() }
            val before = server.answers.size
            // Meanings already missed once, so the wrong run misses each meaning only on its first
            // showing.
            val missed = mutableSetOf<Int>()
            // One meaning is shown at a time; a missed one comes back after the others, and only first tries count.
            repeat(4) {
                // Four rounds at most: each waits until every word is in DEFAULT again, or until
                // the answer has been recorded.
                waitFor { free().isNotEmpty() && free().size == words.childCount || server.answers.size > before }
                // return@repeat ends only this round; the later rounds end the same way, since the
                // answer count stays raised.
                if (server.answers.size > before) return@repeat
                // The meaning shown is the first child of the options column.
                val meaning = (meaningShown.getChildAt(0) as ColumnItem).columnItemEntity.answerId
                // missed.add is true only on a meaning's first showing, so the wrong run then taps
                // a free word with another answer id; later, or in the right run, miss is null and
                // the matching word is tapped.
                val miss = if (!right && missed.add(meaning)) free().firstOrNull { it.columnItemEntity.answerId != meaning } else null
                (miss ?: free().first { it.columnItemEntity.answerId == meaning }).binding.image.performClick()
            }
            // The last meaning matched sends the answer.
            waitFor { server.answers.size > before }
            assertEquals(right, server.answers.last().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun aTinderStackIsRightWithEachCardSwipedToItsSideAndWrongWithEachToTheOther() {
        for ((email, right) in listOf("tin@example.com" to true, "tin2@example.com" to false)) {
            // Questions 10201 and 10202 are banned and lesson 101 is marked done before the recent
            // topic is picked.
            val host = openExercise<TinderFragment>(email, skipped = listOf(10201, 10202), done = listOf(1 to 101)) { pickRecentTopic(it) }
            val tinder = host.exercise<TinderFragment>()
            val entity = tinder.viewModel.entity as TinderMechanicEntity
            val stack = tinder.binding.cardStackView
            val before = server.answers.size
            entity.items.forEachIndexed { position, card ->
                val left = (card.answerPayload.id == entity.options.bins[0].id) == right
                // Swipes start at the horizontal centre, 10 px from the top, and end at the
                // stack's left or right edge.
                val x = stack.width / 2f
                // A card swiped away locks the stack until a drag is let go short of the threshold.
                repeat(2) {
                    // Once topPosition has passed this card's index, the card is gone and the
                    // second attempt is skipped.
                    if (tinder.cardStackLayoutManager.topPosition > position) return@repeat
                    stack.touch(MotionEvent.ACTION_DOWN, x, 10f)
                    stack.touch(MotionEvent.ACTION_MOVE, if (left) 0f else stack.width.toFloat(), 10f)
                    stack.touch(MotionEvent.ACTION_UP, if (left) 0f else stack.width.toFloat(), 10f)
                    // Idling one second of looper time lets the swipe's posted work run before the
                    // next touch.
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                }
            }
            // The last card swiped sends the answer.
            waitFor { server.answers.size > before }
            assertEquals(right, server.answers.last().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun aUQuestionPassesWithAnyPickAndSendsNoAnswer() {
        // Banning questions 10301 and 10302 and finishing lessons 101 and 102 lead, as the wait
        // expects, to a trivia question.
        val host = openExercise<TriviaFragment>("uq@example.com", skipped = listOf(10301, 10302), done = listOf(1 to 101, 1 to 102)) { pickRecentTopic(it) }
        val trivia = host.exercise<TriviaFragment>()
        waitFor { trivia.binding.list.childCount > 0 }
        // A wrong option is chosen, and the lesson must still finish.
        trivia.pickOption(right = false)
        // Counted after the pick, so any answer that the press sent would raise the count.
        val before = server.answers.size
        val button = host.binding.resultBar.binding.actionButton.binding.button
        waitFor { button.isEnabled }
        button.performClick()
        // Passed, the lesson's last question ends it.
        val activity = host.requireActivity() as MainActivity
        waitFor { activity.destination() == R.id.lesson_finished_destination }
        assertEquals(R.id.lesson_finished_destination, activity.destination())
        // No new answer may be recorded for this question.
        assertEquals(before, server.answers.size)
    }

    /** Lets the condition sheet go, which starts the capture game's clock, catching each object just after it shows when [catch]. */
    private fun BaseMechanicFragment.playCapture(catch: Boolean) {
        // When catch is set, each item the game adds to items_container is clicked 100 ms later,
        // if it has a click listener by then.
        requireView().findViewById<ViewGroup>(R.id.items_container)!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (catch) parent.postDelayed({ if (child.hasOnClickListeners()) child.performClick() }, 100)
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        // Dismissing the sheet comes last, so the listener is in place before any object appears.
        childFragmentManager.fragments.filterIsInstance<ExplanationBottomSheetFragment>().single().dismiss()
    }

    @Test
    fun aRoamingCapturePassesWithEveryObjectCaughtAndFailsWithNone() {
        for ((email, catch) in listOf("rc@example.com" to true, "rc2@example.com" to false)) {
            val host = openExercise<RoamingCaptureFragment>(email, skipped = emptyList(), done = listOf(1 to 101)) { pickRecentTopic(it) }
            val capture = host.exercise<RoamingCaptureFragment>()
            capture.playCapture(catch)
            // Advances the main looper by 25 s of Robolectric time, which runs the game's posted
            // steps, including the delayed clicks.
            ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS)
            // The clock's end shows the score on the result bar.
            waitFor { capture.gamesViewModel.resultBarEvent.value?.isSuccess != null }
            assertEquals(catch, capture.gamesViewModel.resultBarEvent.value!!.isSuccess)
        }
    }

    @Test
    fun anAppearingCaptureIsRightWithEveryObjectCaughtAndWrongWithNone() {
        for ((email, catch) in listOf("ac@example.com" to true, "ac2@example.com" to false)) {
            val host = openExercise<AppearingCaptureFragment>(email, skipped = listOf(10201), done = listOf(1 to 101)) { pickRecentTopic(it) }
            val before = server.answers.size
            host.exercise<AppearingCaptureFragment>().playCapture(catch)
            // The appearing capture sends its own answer when it ends, so no check press is
            // needed.
            waitFor { server.answers.size > before }
            assertEquals(catch, server.answers.last().get("is_accepted").asBoolean)
        }
    }

    @Test
    fun imageBinsAreRightWithEachObjectSentToItsBinAndWrongWithEachToTheOther() {
        for ((email, sort) in listOf("ib@example.com" to true, "ib2@example.com" to false)) {
            val host = openExercise<ImageBinsFragment>(email, skipped = emptyList(), done = listOf(1 to 101, 1 to 102)) { pickRecentTopic(it) }
            val game = host.exercise<ImageBinsFragment>()
            // The bin view clicked is the front_layer child at the bin's index in this bins list.
            val bins = game.getViewModel<ImageBinsViewModel>().entity.questionPayload.bins
            val falling = game.requireView().findViewById<ViewGroup>(R.id.falling_items_layer)!!
            val binViews = game.requireView().findViewById<ViewGroup>(R.id.front_layer)!!
            val before = server.answers.size
            // Each falling object is sent to its own bin, or to the other one, as soon as it shows.
            val direct = { item: FallingBinView -> binViews.getChildAt(bins.indexOfFirst { (it.id == item.imageBinsEntity.id) == sort }).performClick() }
            // Objects already falling are sent at once, and the listener below catches the later
            // ones.
            falling.children.forEach { direct(it as FallingBinView) }
            falling.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                // post runs the click after the child has been added, on a later pass of the
                // looper.
                override fun onChildViewAdded(parent: View, child: View) { parent.post { direct(child as FallingBinView) } }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
            // Letting the condition sheet go starts the game's clock.
            game.childFragmentManager.fragments.filterIsInstance<ExplanationBottomSheetFragment>().single().dismiss()
            waitFor { server.answers.size > before }
            // is_accepted must equal sort.
            assertEquals(sort, server.answers.last().get("is_accepted").asBoolean)
        }
    }
}
