/*
 * RecyclerView adapter that creates a NewWordCardView for each word. On bind it gives the holder
 * its word, the four callbacks passed to the constructor and the camera distance, and fills in the
 * first keyfact's title and saved icon.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema

class NewWordsAdapter(
    words: ArrayList<LessonSchema>,
    private val cardDistance: Float,
    val onFlipped: (Boolean) -> Unit,
    val onCardClick: (LessonSchema) -> Unit,
    val onSaveClick: (LessonSchema) -> Unit,
    val onSpeakClick: (LessonSchema) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var words: List<LessonSchema> = words

    override fun getItemCount() = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_card_new_word,
            parent,
            false
        )
        return NewWordCardView(view, cardDistance)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        val v = holder as NewWordCardView
        val word = words[position]

        val flipListener = { isFully: Boolean ->
            onFlipped(isFully)
        }
        val clickListener = { word: LessonSchema ->
            onCardClick(word)
        }
        val saveListener = { word: LessonSchema ->
            onSaveClick(word)
        }
        val speakListener = { word: LessonSchema ->
            onSpeakClick(word)
        }

        v.setWord(word)
        v.onFlipFinished = flipListener
        v.onCardClick = clickListener
        v.onSaveClick = saveListener
        v.onSpeakClick = speakListener
        // fill views
        v.binding.iconFirst.setImageResource(
            if (word.keyfacts.first().isSaved)
                R.drawable.ic_flashcard_ellipsis_saved
            else
                R.drawable.ic_flashcard_ellipsis
        )

        // A larger camera distance flattens the perspective of the rotationY flips.
        v.binding.root.cameraDistance = v.cardDistance
        v.binding.label.text = word.keyfacts.first().title
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int) = position
}
