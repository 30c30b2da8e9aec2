/*
 * Binds one row per lesson inside a level's nested list, picking each row's divider, title color,
 * state icon, arrow, click handling and selection highlight from the lesson's state string. An
 * active access level in UserRepository turns a purchasable lesson into an opened one for display.
 * Taps on rows that are not locked go through ItemClickListener with kind 0, which calls
 * onLessonClick with the row's lesson.
 */
package com.dalnolor.haby.words.android.presentation.lesson.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.ViewTableOfContentLessonBinding
import util.DimensionUtils
import com.dalnolor.haby.words.android.data.networking.model.LessonPreview
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.extension.setEndMargin
import com.dalnolor.haby.words.android.presentation.extension.setStartMargin
import com.dalnolor.haby.words.android.presentation.extension.setTextColorRes
import com.dalnolor.haby.words.android.presentation.extension.viewBinding

class TableOfContentLessonAdapter(
    private val items: List<LessonPreview>,
    private val showFirstDivider: Boolean,
    private val userRepository: UserRepository,
    private val allowPreview: Boolean,
    private val selectedLesson: LessonPreview?,
    val onLessonClick: (LessonPreview) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = position.toLong()
    /**
     * Every position has its own view type, so a holder is only reused for the same position;
     * getItemId is the position.
     */
    override fun getItemViewType(position: Int) = position

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding { ViewTableOfContentLessonBinding.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_table_of_content_lesson, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(
        (holder as ViewHolder).binding
    ) {
        // A true value shows the divider: with showFirstDivider set, every row gets one, otherwise
        // every row except one equal to the last item.
        val isLast = showFirstDivider || items.last() != items[position]
        val item = items[position]
        val isSelected = selectedLesson == item
        textTitle.text = item.title
        divider.visibility = if (isLast) View.VISIBLE else View.INVISIBLE

        // Example: a lesson in ABLE_TO_PURCHASE is shown as OPENED when accessLevelInfo holds an
        // active value; with no value or an inactive one the raw state is kept.
        val currentState =
            if (item.state == LessonState.ABLE_TO_PURCHASE.stringValue && userRepository.accessLevelInfo.value?.isActive == true) {
                LessonState.OPENED.stringValue
            } else {
                item.state
            }

        // Only locked rows hide the arrow; every other state, including one matching no branch
        // below, shows it.
        imageArrow.visibility =
            if (currentState != LessonState.LOCKED.stringValue) View.VISIBLE else View.GONE

        // A state string that matches none of the four branches keeps whatever title color and
        // icon the holder already had.
        when (currentState) {
            LessonState.LOCKED.stringValue -> {
                textTitle.setTextColorRes(R.color.gray_text_color)
                imageComplete.setImageResource(R.drawable.ic_lesson_state_locked)
            }
            LessonState.COMPLETED.stringValue -> {
                textTitle.setTextColorRes(R.color.text_primary)
                imageComplete.setImageResource(R.drawable.ic_lesson_state_checked)
            }
            LessonState.OPENED.stringValue -> {
                textTitle.setTextColorRes(R.color.text_primary)
                imageComplete.setImageResource(R.drawable.ic_lesson_state_locker_opened)
            }
            LessonState.ABLE_TO_PURCHASE.stringValue -> {
                // Both branches use the locked icon; only the title color differs, gray when
                // preview is allowed and primary otherwise.
                if (allowPreview) {
                    textTitle.setTextColorRes(R.color.gray_text_color)
                    imageComplete.setImageResource(R.drawable.ic_lesson_state_locked)
                } else {
                    textTitle.setTextColorRes(R.color.text_primary)
                    imageComplete.setImageResource(R.drawable.ic_lesson_state_locked)
                }
            }
        }

        // Locked rows get no click listener from this bind.
        if (currentState != LessonState.LOCKED.stringValue) {
            root.setOnClickListener(ItemClickListener(this@TableOfContentLessonAdapter, item, 0))
        }

        imageHighlight.visibility = if (isSelected) View.VISIBLE else View.GONE
        // The selected row moves its icon and arrow 8 dp inward, and every other row resets both
        // margins to 0.
        setStartMargin(if (isSelected) DimensionUtils.dp(8) else 0, imageComplete)
        setEndMargin(if (isSelected) DimensionUtils.dp(8) else 0, imageArrow)
    }
}
