/*
 * A RecyclerView adapter lists a word's questions as numbered rows showing the question type.
 * Completed questions show a badge, while unfinished ones show a progress frame. Tapping a row's
 * button passes its question to onQuestionClick. Callers replace items and then have to call
 * notifyDataSetChanged themselves, because assigning items does not trigger a redraw.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewWordGameBinding
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.QuestionSchema
import com.dalnolor.haby.words.android.presentation.extension.viewBinding

class WordGamesAdapter(
    var items: List<QuestionSchema>,
    val onQuestionClick: (QuestionSchema) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).run {
            items[position].let { model ->
                val nextItemExists = items.indexOf(model) != items.size - 1
                binding.run {
                    // Numbers are one-based, so the row at index 0 shows "1".
                    subtitle.text = (items.indexOf(model) + 1).toString()
                    title.text = model.questionType
                    separator.visibility = if (nextItemExists) View.VISIBLE else View.GONE
                    // INVISIBLE keeps the space of the hidden view, so rows stay the same size in
                    // both states.
                    badge.visibility = if (model.isCompleted) View.VISIBLE else View.INVISIBLE
                    progressFrame.visibility = if (model.isCompleted) View.INVISIBLE else View.VISIBLE
                    button.setOnClickListener { onQuestionClick(model) }
                }
            }
        }
    }

    override fun getItemId(position: Int) = position.toLong()
    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_word_game,
                    parent,
                    false
                )
        )
    }

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding(ViewWordGameBinding::bind)
    }
}
