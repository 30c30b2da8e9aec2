/*
 * Builds theory cards for a lesson. It adds one LearnMoreWithView per entry that is not completed
 * and whose matching object exists on the lesson, showing a duration or title and passing clicks
 * to the caller. Cards go into a FlowLayout at half width, except that the last entry of an
 * odd-sized list gets the full item width. After layout, the cards' heights are matched in pairs
 * and the container's alpha animates to 1. The view's visibility keeps cards from being added
 * twice.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.presentation.custom.LearnMoreWithView
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.nex3z.flowlayout.FlowLayout
import com.dalnolor.haby.words.android.databinding.LessonTopicsTypeBinding
import util.DimensionUtils
import kotlin.math.ceil

class TheoryTypesView : LinearLayout {
    /**
     * Created in the constructor from this view and the flow container found under it.
     */
    val binding: LessonTopicsTypeBinding

    /**
     * JvmOverloads also generates the (Context, AttributeSet) constructor that layout inflation
     * calls, with defStyleAttr set to 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflate the layout into this view and bind its flow container
        LayoutInflater.from(context).inflate(2131558878, this, true)
        // Throws with the resource name if the inflated layout lacks the flow container, so
        // binding is never built without it.
        val theoryTypesContainer = ViewBindings.findChildViewById<FlowLayout>(this, 2131363322)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(2131363322)
            )
        binding = LessonTopicsTypeBinding(this, theoryTypesContainer)
    }

    /**
     * Entries with isCompleted true are dropped before any card is built.
     */
    data class TheoryEntity(var type: TheoryType, var isCompleted: Boolean = false)

    fun showExistingTheories(
        types: ArrayList<TheoryEntity>,
        lesson: LessonSchema,
        onItemClick: (item: TheoryType) -> Unit,
    ) {

        /**
         * Visibility turns VISIBLE only after cards are added, so a repeat call returns early
         * instead of adding duplicates. A view that is already VISIBLE on the first call gets no
         * cards.
         */
        if (visibility == View.VISIBLE) return

        val filteredTypes = types.filterNot { it.isCompleted }
        val flattenedTypes = filteredTypes.map { it.type }
        /**
         * When every entry is completed, nothing is added, the view keeps its visibility and no
         * animation runs.
         */
        if (flattenedTypes.isNotEmpty()) {
            val fullWidth = binding.root.parent as View
            // Both widths read the parent's current width, so the parent must already be laid out.
            // Example: a 1000px parent with dpToPx(36)=108 and dpToPx(64)=192 gives halfWidth 392
            // and fullItemWidth 808.
            val halfWidth = fullWidth.width / 2 - (DimensionUtils.dpToPx(36))
            val fullItemWidth = (binding.root.parent as View).width - (DimensionUtils.dpToPx(64))
            for ((index, item) in flattenedTypes.withIndex()) {
                when (item) {
                    TheoryType.ARTICLE -> {
                        lesson.articleObject?.let {
                            val title: String = resources.getString(R.string.article)
                            val format = resources.getString(R.string.theory_article_duration)
                            val durationString = String.format(format, it.duration)
                            // With [ARTICLE, AUDIO, VIDEO] (size 3, odd), VIDEO at index 2 gets
                            // fullItemWidth and the others get halfWidth; an even count gives
                            // every card halfWidth. The index is the position in flattenedTypes,
                            // so a type skipped for a null lesson object still counts.
                            binding.theoryTypesContainer.addView(
                                LearnMoreWithView(context, item, durationString, onItemClick),
                                if (index == flattenedTypes.size - 1 && (flattenedTypes.size % 2) != 0) fullItemWidth else halfWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                    }
                    TheoryType.DIALOGUE -> {
                        lesson.dialogueObject?.let {
                            val title: String = resources.getString(R.string.dialogue)
                            val format = resources.getString(R.string.theory_dialogue_duration)
                            val durationString = String.format(format, it.duration)
                            binding.theoryTypesContainer.addView(
                                LearnMoreWithView(context, item, durationString, onItemClick),
                                if (index == flattenedTypes.size - 1 && (flattenedTypes.size % 2) != 0) fullItemWidth else halfWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                    }
                    TheoryType.AUDIO -> {
                        lesson.audioObject?.let {
                            val title: String = resources.getString(R.string.audio)
                            // Audio and video durations are optional; without one, the card shows
                            // the plain title string instead.
                            val durationString: String =
                                it.duration?.let { it1 ->
                                    String.format(resources.getString(R.string.theory_audio_duration), it1)
                                } ?: title
                            binding.theoryTypesContainer.addView(
                                LearnMoreWithView(context, item, durationString, onItemClick),
                                if (index == flattenedTypes.size - 1 && (flattenedTypes.size % 2) != 0) fullItemWidth else halfWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                    }
                    TheoryType.VIDEO -> {
                        lesson.videoObject?.let {
                            val title: String = resources.getString(R.string.video)
                            val durationString: String =
                                it.duration?.let { it1 ->
                                    String.format(resources.getString(R.string.theory_video_duration), it1)
                                } ?: title
                            binding.theoryTypesContainer.addView(
                                LearnMoreWithView(context, item, durationString, onItemClick),
                                if (index == flattenedTypes.size - 1 && (flattenedTypes.size % 2) != 0) fullItemWidth else halfWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }

                    }
                    TheoryType.UNKNOWN -> {
                        //Do nothing
                    }
                }
            }

            visibility = View.VISIBLE

            // The pairing and the fade run in this callback because they compare the measured
            // heights of the added cards.
            binding.theoryTypesContainer.runOnceOnLayout {
                // Children are taken in pairs (0,1), (2,3) and so on. With 5 children,
                // ceil(5/2.0)=3 rounds run, and the third finds index 5 out of range, so the lone
                // last card keeps its height.
                for (i in 0 until ceil(binding.theoryTypesContainer.childCount / 2.0).toInt()) {
                    val firstIndex = i * 2
                    val secondIndex = (i * 2) + 1
                    if (secondIndex < binding.theoryTypesContainer.childCount) {
                        val firstItem =
                            binding.theoryTypesContainer.getChildAt(firstIndex) as LearnMoreWithView
                        val firstChild = firstItem.binding.root
                        val secondItem =
                            binding.theoryTypesContainer.getChildAt(secondIndex) as LearnMoreWithView
                        val secondChild = secondItem.binding.root


                        // The shorter card takes the taller one's height: for example, 300px and
                        // 360px make the first card 360px. Equal heights are left as they are.
                        if (firstChild.height > secondChild.height) {
                            val params = secondChild.layoutParams
                            params.height = firstChild.height
                            secondChild.layoutParams = params
                        } else if (firstChild.height < secondChild.height) {
                            val params = firstChild.layoutParams
                            params.height = secondChild.height
                            firstChild.layoutParams = params
                        }
                    }
                }

                binding.theoryTypesContainer.animate()
                    .alpha(1f)
                    .setStartDelay(200)
                    .setDuration(500)
                    .start()

            }
        }
    }

    /**
     * UNKNOWN has a branch that adds nothing, so it never produces a card.
     */
    enum class TheoryType(val stringValue: String) {
        ARTICLE("Article"), VIDEO("Video"), AUDIO("Audio"), DIALOGUE("Dialogue"), UNKNOWN("Unknown")
    }
}
