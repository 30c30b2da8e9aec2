/*
 * Keeps the learner's star rating in rating, which star taps set through updateRatingStars.
 * handleAction sends that rating with the topic id and the level from level(). Four or five stars
 * then dismiss the popup; one to three stars open a feedback sheet whose send button posts any
 * non-blank text. onDismiss runs onDismissCallback on every dismissal.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.LevelFeedbackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.LevelRatingRequestBody
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import com.dalnolor.haby.words.android.presentation.auth.onboarding.goals.ClickDispatchListener
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.custom.DialogShowListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown when the last lesson of a level is finished: the level is rated with one to five stars
 * and the rating is sent; a low rating asks for feedback first. The finished-lesson screen goes on
 * when the popup closes.
 */
class LevelFinishedPopup : DialogFragment() {

    var currentTopic: TopicSchema? = null
    var onDismissCallback: (() -> Unit)? = null

    private val viewModel: LessonViewModel by viewModel()
    /**
     * 0 means no star has been chosen yet, and handleAction sends nothing then.
     */
    private var rating = 0
    private var stars: List<ImageView> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_level_finished, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The five star views in order; a star's index plus one is the rating it sets, so tapping
        // the third star gives 3.
        stars = listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5).map { view.requireViewById(it) }
        stars.forEachIndexed { index, star -> star.setOnClickListener { updateRatingStars(index + 1) } }
        view.requireViewById<View>(R.id.button_close).setOnClickListener(LevelFinishedClickListener(this, 0))
        view.requireViewById<View>(R.id.button_love_it).setOnClickListener(LevelFinishedClickListener(this, 1))
        view.requireViewById<View>(R.id.button_send).setOnClickListener(ClickDispatchListener(this, 3))
    }

    /**
     * Fills the first count stars and empties the rest, e.g. count 3 fills stars 1 to 3 and leaves
     * 4 and 5 hollow.
     */
    fun updateRatingStars(count: Int) {
        rating = count
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < count) R.drawable.ic_word_star_fill else R.drawable.ic_word_star_hollow)
        }
    }

    // The level just finished: the one holding the current lesson, counted from 1.
    private fun level(): Int {
        val lessonId = viewModel.topicsRuntimeRepository.currentLesson.lessonId
        // indexOfFirst gives -1 when no level holds the lesson, and a null topic also falls back
        // to -1, so both give 0; a lesson in the third level gives index 2 and level 3.
        return (currentTopic?.levels?.indexOfFirst { level -> level.lessons.any { it.lessonId == lessonId } } ?: -1) + 1
    }

    /** Action 3 sends the rating; a rating of three or less first asks what could be better. */
    fun handleAction(action: Int) {
        // Without a topic the popup is dismissed, whatever the action.
        val topicId = currentTopic?.id ?: return dismissAllowingStateLoss()
        if (action != 3 || rating == 0) return
        viewModel.sendLevelRating(LevelRatingRequestBody(topicId, level(), rating))
        // Four or five stars end here; one to three go on to the feedback sheet.
        if (rating > 3) return dismissAllowingStateLoss()
        val sheet = BottomSheetDialog(requireContext())
        sheet.setContentView(R.layout.bottom_sheet_level_feedback)
        sheet.setOnShowListener(DialogShowListener(sheet, 2))
        sheet.setOnDismissListener(LevelFinishedDismissListener(this))
        // The sheet's send button posts the message only when it has non-space text, and closes
        // the sheet either way.
        sheet.findViewById<CustomButton>(R.id.button_send_feedback)?.clickListener = {
            val message = sheet.findViewById<EditText>(R.id.feedback_text)?.text.toString()
            if (message.isNotBlank()) viewModel.sendLevelFeedback(LevelFeedbackRequestBody(topicId, level(), message))
            sheet.dismiss()
        }
        sheet.show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
}
