/*
 * Shows one header per level with its number, lesson count and completion percent, plus a nested
 * TableOfContentLessonAdapter listing that level's lessons. ViewHolder.toggleExpanded flips the
 * nested list's visibility, divider, padding and arrow. Binding opens a level when it contains the
 * selected lesson, or, with no selection, when it holds an opened or purchasable lesson, or when
 * it is level 1 and every lesson is completed. Header taps go through LevelHeaderClickListener,
 * which reports the level number to onLevelClick only when opening.
 */
package com.dalnolor.haby.words.android.presentation.lesson.description

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.ViewTableOfContentLevelBinding
import util.DimensionUtils
import com.dalnolor.haby.words.android.data.networking.model.LessonPreview
import com.dalnolor.haby.words.android.data.networking.model.LessonState
import com.dalnolor.haby.words.android.data.networking.model.LevelPreview
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.extension.setPaddingBottom
import com.dalnolor.haby.words.android.presentation.extension.viewBinding

class TableOfContentLevelAdapter(
    private val levels: List<LevelPreview>,
    private val userRepository: UserRepository,
    private val allowPreview: Boolean,
    private val selectedLesson: LessonPreview?,
    val onLevelClick: (Int) -> Unit,
    private val onLessonClick: (LessonPreview) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = levels.size

    override fun getItemId(position: Int) = position.toLong()
    override fun getItemViewType(position: Int) = position

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding { ViewTableOfContentLevelBinding.bind(it) }
        /**
         * Set in onBindViewHolder to true for every level except the last; it keeps the divider
         * visible and the bottom padding at 0.
         */
        var expanded = true

        fun toggleExpanded() = with(binding) {
            val isShown = recyclerView.visibility == View.VISIBLE
            recyclerView.visibility = if (isShown) View.GONE else View.VISIBLE
            // Example: for the last level (expanded false), opening shows the divider and sets 8
            // dp bottom padding, while closing makes the divider invisible.
            divider.visibility =
                if (expanded) View.VISIBLE else if (recyclerView.visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
            recyclerView.setPaddingBottom(if (expanded) 0 else DimensionUtils.dp(8))

            // The arrow turns to 180 degrees when the list opens and back to 0 when it closes,
            // linearly over 300 ms.
            if (recyclerView.visibility == View.VISIBLE) {
                arrow.animate()
                    .rotation(180f)
                    .setDuration(300L)
                    .setInterpolator(LinearInterpolator())
                    .start()
            } else {
                arrow.animate()
                    .rotation(0f)
                    .setDuration(300L)
                    .setInterpolator(LinearInterpolator())
                    .start()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_table_of_content_level, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(
        (holder as ViewHolder).binding) {
        val isSelectedInLevel = levels[position].lessons.any { it == selectedLesson }
        // indexOf returns the first equal level, so this is position + 1 (position 0 gives Level
        // 1) unless an earlier level equals this one.
        val level = levels.indexOf(levels[position]) + 1
        val isOpenedInLevel = levels[position].lessons.any {
            it.state == LessonState.OPENED.stringValue
                    || it.state == LessonState.ABLE_TO_PURCHASE.stringValue
        } && selectedLesson == null
        // True when any lesson in any level is not completed, so the level 1 fallback below
        // applies only when every lesson is completed.
        val allCompleted =
            levels.any { it.lessons.any { it.state != LessonState.COMPLETED.stringValue } }
        val shouldBeShown =
            isOpenedInLevel || isSelectedInLevel || (!allCompleted && level == 1 && selectedLesson == null)
        // False only for a level equal to the last one in the list.
        val isVisible = levels.last() != levels[position]

        val item = levels[position]
        holder.expanded = isVisible

        levelTitle.text = "Level $level"
        lessonsText.text = "${item.lessons.size} lessons"
        levelNumber.text = level.toString()
        // Integer percent: 2 of 3 completed gives 200 / 3 = 66. An empty lesson list gives 0.
        progressBar.progress = if (item.lessons.isEmpty()) 0 else
            (item.lessons.filter { it.state == LessonState.COMPLETED.stringValue }
                .size * 100 / item.lessons.size)
        // A new lesson adapter is built on every bind, with expanded passed as showFirstDivider,
        // so only the last level hides the divider under its final lesson row.
        recyclerView.adapter =
            TableOfContentLessonAdapter(
                item.lessons,
                holder.expanded,
                userRepository,
                allowPreview,
                selectedLesson
            ) {
                onLessonClick.invoke(it)
            }
        // Same divider rule as toggleExpanded, applied here so a freshly bound holder is right
        // before any toggle.
        divider.visibility =
            if (holder.expanded) View.VISIBLE else if (recyclerView.visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE

        // Because toggleExpanded flips, it runs only while the list is not already visible.
        if (shouldBeShown && recyclerView.visibility != View.VISIBLE) {
            holder.toggleExpanded()
        }

        // The listener gets level, which is 1-based, not the adapter position, so tapping the
        // first header passes 1 to onLevelClick.
        button.setOnClickListener(
            LevelHeaderClickListener(
                holder,
                this@TableOfContentLevelAdapter,
                level
            )
        )
    }
}
