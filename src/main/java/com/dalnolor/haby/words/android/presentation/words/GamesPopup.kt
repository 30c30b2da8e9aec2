/*
 * Hosts a queue of game questions in a full-screen, non-cancelable dialog fragment and shows one
 * mechanic fragment per question. A caller supplies the questions, lessons and repetition flag
 * through showGamesPopup. onViewCreated then wires observers on the shared GamesViewModel and the
 * repository, and last hands the question list to the view model in submitGames. Each current
 * question picks a fragment by mechanic type and logs a question start; the finished event either
 * offers a repetition practice round or leads into close. Condition, hint and report sheets reuse
 * one BottomSheetDialog by swapping its content.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.extension.TextChangedWatcher
import com.dalnolor.haby.words.android.presentation.lesson.LessonClickListener
import com.dalnolor.haby.words.android.presentation.lesson.RepetitionFinishedPopup
import com.dalnolor.haby.words.android.presentation.mechanics.common.BaseMechanicFragment
import com.dalnolor.haby.words.android.presentation.mechanics.common.LessonDescriptionDialogFragment
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapFragment
import com.dalnolor.haby.words.android.presentation.mechanics.tinder.TinderFragment
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaFragment
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchFragment
import com.dalnolor.haby.words.android.presentation.settings.notifications.ClickHandler
import app.binding.ResultToolbarBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import lambdas.ReportOptionListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GamesPopup : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: ResultToolbarBinding

    /**
     * games and words are lateinit and only set by showGamesPopup or the repetition practice
     * callback, so showGamesPopup must run before the view is created or submitGames throws.
     */
    private lateinit var games: List<QuestionSchema>
    private lateinit var words: List<LessonSchema>
    private var isRepetition: Boolean = false

    /**
     * Invoked after the base dismissal has run, on every dismissal path.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so the same GamesViewModel
     * outlives this popup.
     */
    val viewModel: GamesViewModel by sharedViewModel()

    /**
     * While this holds a sheet, taps on the condition button are ignored.
     */
    var conditionDialog: BottomSheetDialog? = null

    /**
     * Makes close run only once, since back press, the toolbar back button and the games-finished
     * event can all reach it.
     */
    private var isClosing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity()) {

            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                // Each new touch restarts the condition button animation, except while the lesson
                // description overlay is flagged visible; a null overlay value also skips it.
                if (ev.action == MotionEvent.ACTION_DOWN && repository.overlayVisible.value == false) {
                    binding.toolbar.startConditionButtonAnimation(lifecycleScope)
                }
                return super.dispatchTouchEvent(ev)
            }

            override fun onBackPressed() {
                // Back presses go through close instead of a plain dismiss, so the profile and ad
                // step is not bypassed.
                close()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ResultToolbarBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_Scale
        getDialog()?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getDialog()?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The window fills the screen with a transparent, undimmed background; cancel and outside
        // touches are disabled, so only the explicit close paths dismiss it.
        getDialog()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getDialog()?.setCancelable(false)
        getDialog()?.setCanceledOnTouchOutside(false)

        // Input stays blocked until the first question or an error arrives.
        binding.layoutDisableLayer.isVisible = true

        observe(viewModel.errorEvent) {
            binding.layoutDisableLayer.isVisible = false
        }

        observe(viewModel.resultBarEvent) { config ->

            if (config.scrollDown)
                // Posting queues the scroll behind setConfig below, so it runs after the new
                // result bar content is applied.
                binding.scrollView.post(ScrollToBottomRunnable(this))

            binding.resultBar.setConfig(config)
        }

        observe(viewModel.resetEvent) {
            binding.toolbar.setProgress(viewModel.percentProgress)
        }

        observe(repository.loadingState) { state ->
            binding.layoutDisableLayer.isVisible = state.loading
        }

        observe(viewModel.gamesFinishedEvent) {
            binding.column.animate().alpha(0f).setDuration(200).start()
            if (isRepetition) {
                val frag = RepetitionFinishedPopup()
                // A practice round takes the first question of each returned lesson, so four
                // lessons give four questions; first() requires every lesson to carry at least one
                // question.
                frag.onPracticeAvailable = {
                    games = it.words.map { it.questions.first() }
                    words = it.words
                    isRepetition = true
                    submitGames()
                }

                frag.onClose = {
                    dismissAllowingStateLoss()
                }

                parentFragmentManager.beginTransaction().add(frag, "javaClass").commitAllowingStateLoss()
            } else {
                close()
            }
        }

        observe(viewModel.reportSentEvent) {
            val dialog =
                BottomSheetDialog(requireActivity())
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener(TransparentBackgroundListener(dialog))
            dialog.setContentView(R.layout.bottom_sheet_challenges_uneditable)
            dialog.findViewById<CustomButton>(R.id.sheet_challenges_submit)
                ?.clickListener = { dialog.dismiss() }
            dialog.show()
        }

        observe(viewModel.currentQuestionEvent) {
            binding.layoutDisableLayer.isVisible = false

            // Unknown mechanic types return before the tracking call, so no question start is
            // logged for them and the previous fragment stays.
            when (MechanicTypes.fromTypeId(it.questionResponse.questionTypeId)) {
                MechanicTypes.TRIVIA -> showMechanicFragment(TriviaFragment())
                MechanicTypes.WORD_SEARCH -> showMechanicFragment(WordSearchFragment())
                MechanicTypes.TINDER -> showMechanicFragment(TinderFragment())
                MechanicTypes.SENTENCE_GAPS -> showMechanicFragment(SentenceGapFragment())
                else -> return@observe
            }

            this@GamesPopup.viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.QUESTION_START.stringValue,
                    eventPayload = EventPayload(
                        topicId = it.questionResponse.topicId,
                        lessonId = it.questionResponse.lessonId,
                        questionId = it.questionResponse.questionId
                    )
                ),
                false
            )
        }

        // A no-op when the view model has no pending callback.
        binding.resultBar.binding.actionButton.clickListener = {
            viewModel.pendingCallback?.invoke()
        }

        binding.resultBar.binding.buttonFlag.setOnClickListener(BottomSheetOpenListener(this))

        binding.toolbar.buttonBack.onClick = {
            close()
        }

        binding.toolbar.buttonCondition.onClick = setClickAction@{

            // Guards against a second condition sheet opening from repeated taps.
            if (conditionDialog != null) return@setClickAction

            val bottomSheetDialog =
                BottomSheetDialog(requireActivity())
            conditionDialog = bottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.setOnShowListener(
                GamesPopupShowListener(
                    this,
                    bottomSheetDialog
                )
            )
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_condition)
            val title = bottomSheetDialog.findViewById<TextView>(R.id.text_title)
            val confirmButton = bottomSheetDialog.findViewById<CustomButton>(R.id.sheet_confirm)
            val skipButton = bottomSheetDialog.findViewById<CustomButton>(R.id.sheet_skip)
            val closeButton = bottomSheetDialog.findViewById<CustomButton>(R.id.sheet_close)
            val whiteOverlay = bottomSheetDialog.findViewById<FrameLayout>(R.id.frame_white)

            skipButton?.isVisible = false
            whiteOverlay?.isVisible = true

            // The sheet shows the current question's condition text, and tapping the white overlay
            // closes it.
            title?.text = viewModel.currentQuestion.questionResponse.condition
            // Confirm swaps this same sheet into the report reason layout.
            confirmButton?.clickListener = {
                showReportDialog(bottomSheetDialog)
            }

            closeButton?.setLabelResourceId(R.string.condition_confirm)

            // Shared with the dismiss listener below
            val isHintClicked = Ref.BooleanRef()
            closeButton?.clickListener = {
                isHintClicked.element = true

                words.firstOrNull {
                    // Finds the lesson that contains the current question; if none matches, no
                    // description opens, but the hint event below is still posted.
                    it.questions.any { question ->
                        question.questionId == viewModel.currentQuestion.questionResponse.questionId
                    }
                }?.let {
                    repository.showLoading(false)
                    // Raising the overlay flag also stops dispatchTouchEvent from restarting the
                    // button animation while the description is up.
                    repository.overlayVisible.postValue(true)
                    val lessonDescriptionPopup = LessonDescriptionDialogFragment(it)
                    lessonDescriptionPopup.show(childFragmentManager, "javaClass")
                    // The listener undoes both the loading call and the overlay flag set just
                    // above.
                    lessonDescriptionPopup.dismissListener = {
                        repository.hideLoading()
                        repository.overlayVisible.postValue(
                            false
                        )
                    }
                }

                viewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.HINT_CLICK.stringValue,
                        eventPayload = EventPayload(
                            topicId = viewModel.currentQuestion.questionResponse.topicId,
                            lessonId = viewModel.currentQuestion.questionResponse.lessonId,
                            questionId = viewModel.currentQuestion.questionResponse.questionId
                        )
                    ),
                    false
                )

                bottomSheetDialog.dismiss()
            }

            whiteOverlay?.setOnClickListener { bottomSheetDialog.dismiss() }

            bottomSheetDialog.setOnDismissListener(HintDismissListener(isHintClicked, this))
            bottomSheetDialog.show()
        }

        viewModel.initOnBoarding { config, callback ->
            config.container = dialog?.window?.findViewById<ViewGroup>(android.R.id.content)!!
            repository.onOnBoarding?.invoke(config, callback)
        }

        // The popup has its own toolbar, so the activity's is hidden.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig(isVisible = false))

        binding.toolbar.setGameMode()

        binding.toolbar.startConditionButtonAnimation(lifecycleScope)

        // Questions are handed over only after every observer and listener above is in place.
        submitGames()
    }

    fun showGamesPopup(
        manager: FragmentManager,
        games: List<QuestionSchema>,
        words: List<LessonSchema>,
        isRepetition: Boolean
    ) {
        this.games = games
        this.words = words
        this.isRepetition = isRepetition
        // Goes through the overridden show below.
        show(manager, "javaClass")
    }

    private fun showMechanicFragment(mechanicFragment: BaseMechanicFragment) {

        // Fades the column back in after a fade-out from the finish or close paths.
        binding.column.animate().alpha(1f).setDuration(500).start()
        // Pin the holder to its current height
        binding.heightHolder.updateLayoutParams { height = binding.heightHolder.height }

        // Replacing frameOne keeps one mechanic fragment at a time; the state-loss commit lets
        // this run even after the activity saved its state.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in_default, R.anim.fade_out_default)
            .replace(binding.frameOne.id, mechanicFragment).commitAllowingStateLoss()
    }


    private fun close() {
        if (isClosing) return
        isClosing = true
        with(binding) {
            // Blocks input while the fade-out and any ad run.
            layoutDisableLayer.isVisible = true
            column.animate().alpha(0f).setDuration(200).start()

            // Example: correctCount 0 on an unfinished game dismisses at once; one correct answer
            // instead registers the profile observer, then fetches the profile, and the ad
            // callback dismisses. The observer is added before the fetch so the loaded event is
            // not missed.
            if (viewModel.correctCount != 0 || viewModel.currentQuestion.isGameFinished) {
                this@GamesPopup.observe(viewModel.profileLoadedEvent) {
                    repository.onAdsShown?.invoke(
                        AdsPlacementsType.LESSON_SUCCESS,
                        viewModel.daysCount,
                        viewModel.currentQuestion.questionResponse.lessonId,
                        true
                    ) {
                        dismissAllowingStateLoss()
                    }
                }
                viewModel.fetchUserProfile()
            } else dismissAllowingStateLoss()
        }
    }

    fun showReportDialog(bottomSheetDialog: BottomSheetDialog) {
        // Replaces the condition sheet's content in place, so the same dialog and its dismiss
        // listener carry on.
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_challenges)

        val reasonOne = bottomSheetDialog.findViewById<TextView>(R.id.text_reason_one)
        val reasonTwo = bottomSheetDialog.findViewById<TextView>(R.id.text_reason_two)
        val reasonThree = bottomSheetDialog.findViewById<TextView>(R.id.text_reason_three)
        val submitButton = bottomSheetDialog.findViewById<CustomButton>(R.id.sheet_close)

        // Each reason row gets its own listener class, built with a number, this popup and the
        // sheet.
        reasonOne?.setOnClickListener(
            ClickHandler(
                3,
                this,
                bottomSheetDialog
            )
        )
        reasonTwo?.setOnClickListener(ReportOptionListener(2, this, bottomSheetDialog))
        reasonThree?.setOnClickListener(LessonClickListener(4, this, bottomSheetDialog))

        submitButton?.clickListener = {
            bottomSheetDialog.dismiss()
        }
    }

    private fun submitGames() {

        // The filter below drops completed questions, unless this is a repetition round, where
        // every question is kept.
        if (games.isEmpty()) dismissAllowingStateLoss()

        val sortedQuestions = if (isRepetition) {
            games
        } else {
            games.filter { !it.isCompleted }
        }

        // If every question is already completed, the full list is replayed: three completed games
        // queue all three, while one open game among three queues just that one.
        if (sortedQuestions.isEmpty()) {
            viewModel.setQuestions(LinkedList(games))
        } else {
            viewModel.setQuestions(LinkedList(sortedQuestions))
        }
    }

    /**
     * Swaps the sheet to a free-text report whose submit button is enabled only for non-blank
     * text, so "  " keeps it disabled and "typo" enables it; submit sends the text and closes the
     * sheet.
     */
    fun openReportsOtherDialog(bottomSheetDialog: BottomSheetDialog) {

        bottomSheetDialog.setContentView(R.layout.bottom_sheet_challenges_other)

        val submitButton =
            bottomSheetDialog.findViewById<CustomButton>(R.id.sheet_other_submit)
        val editText = bottomSheetDialog.findViewById<EditText>(R.id.scrollable_edittext)

        submitButton?.setButtonEnabled(false)

        editText?.setOnTouchListener(KeyboardTouchListener())
        editText?.addTextChangedListener(TextChangedWatcher { newText ->
            submitButton?.setButtonEnabled(newText.isNotBlank())
        })

        submitButton?.clickListener = {
            viewModel.sendReport(editText?.text.toString())
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Unlike the standard DialogFragment.show, which commits normally and throws after the
     * activity saved its state, this commits allowing state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }
}
