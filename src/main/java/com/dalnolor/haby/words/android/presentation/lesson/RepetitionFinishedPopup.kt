/*
 * Shows a full-screen, non-cancelable dialog at the end of a repetition session. It scores the
 * session as a percentage of correct answers, picks a themed icon for that score, reports a
 * success event, and plays a loading animation until the shared GamesViewModel signals whether
 * more repetition is available. The host sets onClose and onPracticeAvailable before showing it.
 * The primary button routes through the ad callback to onClose, and the secondary button routes
 * through the same callback to onPracticeAvailable.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder
import com.dalnolor.haby.words.android.presentation.custom.BaseDialogFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import app.binding.LottieButtonsBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RepetitionFinishedPopup : BaseDialogFragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so the popup reads the same counters and
     * repositories that the game screens filled during the session.
     */
    private val viewModel: GamesViewModel by sharedViewModel()

    val gamesViewModel: GamesViewModel
        get() = viewModel

    private val remoteConfigSource: RemoteConfigHolder by inject()

    private val remoteConfig: FirebaseRemoteConfig?
        get() = remoteConfigSource.remoteConfig

    lateinit var binding: LottieButtonsBinding

    /**
     * Called only from the ad completion in startPracticeSession, and only when the repetition
     * response reports available > 0.
     */
    var onPracticeAvailable: ((RepetitionResponse) -> Unit)? = null
    /**
     * Called after the ad flow completes from the primary button, right before the dialog
     * dismisses itself.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Set to true once repetition availability arrives and again when the primary button is
     * tapped.
     */
    var isFinished = false
    /**
     * Filled in onViewCreated from the user statistics, falling back to 0, and passed to every ad
     * callback.
     */
    var activeDays: Int = DEFAULT_POSITION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)

        // The dialog window may not exist yet at this point, so the same flags are applied again
        // in onViewCreated.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The user cannot leave the popup with back or an outside tap. Only errorEvent turns this
        // back on.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_repetition_finished, container, false)
        // Binds the views by hand and reports the first required view that is missing
        var missingId = R.id.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId)
        if (animationView != null) {
            missingId = R.id.primaryButton
            val primaryButton = ViewBindings.findChildViewById<CustomButton>(view, missingId)
            if (primaryButton != null) {
                missingId = R.id.secondaryButton
                val secondaryButton = ViewBindings.findChildViewById<CustomButton>(view, missingId)
                if (secondaryButton != null) {
                    missingId = R.id.iconView
                    val iconView = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (iconView != null) {
                        missingId = R.id.backgroundImage
                        if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                            missingId = R.id.titleText
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.labelText
                                val labelText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (labelText != null) {
                                    missingId = R.id.subtitleText
                                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws.
                                        val root = view as ConstraintLayout
                                        binding = LottieButtonsBinding(
                                            root,
                                            animationView,
                                            primaryButton,
                                            secondaryButton,
                                            iconView,
                                            labelText
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clears the loading indicator that the primary button turns on before hiding the content.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        repository.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        repository.hideLoading()

        observe(gamesViewModel.errorEvent) {
            // After an error, the popup becomes cancelable so the user is not trapped behind it.
            isCancelable = true
        }

        // Defaults to 3. It is replaced by the remote config "repetition_daily_limit" when that
        // value is present, and any exception while reading it keeps 3.
        var maxDays = 3
        try {
            remoteConfig?.let {
                maxDays = it["repetition_daily_limit"].asLong().toInt()
            }
        } catch (e: Exception) {
        }

        // Each emission ends the loading state: the animation is hidden and the primary button is
        // shown.
        observe(gamesViewModel.topicsRuntimeRepository.isRepetitionLessonAvailable) {
            binding.animationView.visibility = View.INVISIBLE
            binding.primaryButton.visibility = View.VISIBLE
            isFinished = true
            gamesViewModel.topicsRuntimeRepository.repetitionResponse?.let {
                // For example, with available 5, completed 2 and maxDays 3 the button shows. With
                // completed 3 it hides. If repetitionResponse is null, the button keeps its layout
                // visibility.
                binding.secondaryButton.visibility =
                    if (it.available > 0 && it.completed < it.available && it.completed < maxDays) View.VISIBLE else View.INVISIBLE
            }
        }

        // Resets the toolbar to a default configuration while the popup is on screen.
        repository.onToolbarChanged?.invoke(UiEvents.ToolbarConfig())
        // Clamping to 1 avoids division by zero when nothing was queued.
        val count = max(gamesViewModel.queuedCount, 1)
        // Integer percentage: 7 correct of 10 gives 70, and 3 of 7 gives 300 / 7 = 42.
        val score = gamesViewModel.correctCount * 100 / count

        // The payload carries completed and available from the repetition response (null if there
        // is none) together with the percentage score.
        gamesViewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.REPETITION_SUCCESS.stringValue,
                eventPayload = EventPayload(
                    progress = gamesViewModel.topicsRuntimeRepository.repetitionResponse?.completed,
                    totalCount = gamesViewModel.topicsRuntimeRepository.repetitionResponse?.available,
                    correctAnswersAmount = score
                )
            ),
            async = false
        )

        // Scores below 20 get the bad icon, 20 to 50 inclusive get the good icon, and anything
        // above 50 gets the excellent icon.
        when {
            score < 20 -> {
                // The icon is resolved from a theme attribute so it follows the current theme.
                // recycle frees the TypedArray once the drawable is taken.
                val typedArray = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.ic_bad))
                binding.iconView.setImageDrawable(typedArray.getDrawable(0))
                typedArray.recycle()
            }
            score in 20..50 -> {
                val typedArray = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.ic_good))
                binding.iconView.setImageDrawable(typedArray.getDrawable(0))
                typedArray.recycle()
            }
            else -> {
                val typedArray = requireActivity().obtainStyledAttributes(intArrayOf(R.attr.ic_excellent))
                binding.iconView.setImageDrawable(typedArray.getDrawable(0))
                typedArray.recycle()
            }
        }

        val resultFormat = getString(R.string.practice_finish_result)
        // The score is inserted into the localized result string, for example 70 for seven of ten.
        binding.labelText.text = String.format(resultFormat, score)

        // The content is hidden and loading is shown first, so the screen stays covered while the
        // ad callback runs.
        binding.primaryButton.clickListener = {
            isFinished = true
            repository.showLoading(true)
            binding.root.visibility = View.GONE

            if (isFinished) {
                repository.onAdsShown?.invoke(AdsPlacementsType.PRACTICE_SESSION_SUCCESS, activeDays, gamesViewModel.currentQuestion.questionResponse.lessonId, true) {
                    onClose?.invoke()
                    // dismissAllowingStateLoss avoids an IllegalStateException if the ad finishes
                    // after the activity has saved its state.
                    dismissAllowingStateLoss()
                }
            } else {
                startPracticeSession()
            }
        }


        binding.secondaryButton.clickListener = {
            startPracticeSession()
        }

        // Read here so the value is ready before either button can pass it to the ad callback.
        activeDays = gamesViewModel.userRepository.statistics.value?.activeDays?.value ?: 0

        val context = requireContext()
        // The night-mode bits of uiMode select the dark or light Lottie asset. The animation plays
        // until the availability observer hides it.
        when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> binding.animationView.setAnimation("statistic_loading_dark.json") //Night Mode
            else -> binding.animationView.setAnimation("statistic_loading_light.json")
        }
        binding.animationView.playAnimation()

        // Runs after the score and event have been computed from the view model's counters.
        gamesViewModel.setPracticeSessionCompleted()
    }

    /**
     * Dismisses immediately without waiting for the ad. onPracticeAvailable may therefore fire
     * after the dialog is gone, so the host must not depend on this fragment at that point.
     */
    fun startPracticeSession() {
        repository.onAdsShown?.invoke(AdsPlacementsType.PRACTICE_SESSION_SUCCESS, activeDays, gamesViewModel.currentQuestion.questionResponse.lessonId, true) {
            gamesViewModel.topicsRuntimeRepository.repetitionResponse?.let {
                if (it.available > 0) {
                    onPracticeAvailable?.invoke(it)
                }
            }
        }

        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Starting value for activeDays before the statistics are read.
         */
        const val DEFAULT_POSITION = 0
    }
}
