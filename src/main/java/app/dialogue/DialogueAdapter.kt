/*
 * Binds a list of dialogue lines into bubbles that alternate between a right and a left layout.
 * Each holder carries both sides and shows only the one that matches. Binding reads the name,
 * phrase and icon from each item's schema, starts a one-time pop-in tracked by the item's
 * isAnimationEnd flag, and applies the user's font size when the repository holds one. Because
 * getItemViewType returns the position, every row has its own view type, so holders are pooled per
 * position.
 */
package app.dialogue

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.presentation.extension.loadImage

class DialogueAdapter(
    var items: MutableList<DialogueItem>,
    private val userRepository: UserRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dialogueViewHolder = holder as DialogueViewHolder
        with(dialogueViewHolder) {
            binding.dialogLeft.text.setTextIsSelectable(false)
            binding.dialogLeft.textDialogueName.setTextIsSelectable(false)
            // Selection on the phrase is switched off during binding and turned back on in a
            // runnable posted to the view, so it is re-enabled after the current binding pass; the
            // name views stay non-selectable.
            binding.dialogLeft.text.post {
                binding.dialogLeft.text.setTextIsSelectable(true)
            }
            binding.dialogRight.text.setTextIsSelectable(false)
            binding.dialogRight.textDialogueName.setTextIsSelectable(false)
            binding.dialogRight.text.post {
                binding.dialogRight.text.setTextIsSelectable(true)
            }
            val name = items[position].dialogueItemSchema.name
            val phrase = items[position].dialogueItemSchema.phrase
            val icon = items[position].dialogueItemSchema.icon
            // The side comes from the index of the first equal item: index 0 goes right, 1 left, 2
            // right. Because of data-class equality, two identical items both take the first one's
            // side.
            val isRightSide = items.indexOf(items[position]) % 2 == 0
            if (isRightSide) {
                binding.dialogRight.root.visibility = View.VISIBLE
                // A null name leaves the name view's visibility and text untouched.
                if (name != null) {
                    binding.dialogRight.textDialogueName.visibility = View.VISIBLE
                    binding.dialogRight.textDialogueName.text = name
                }
                binding.dialogRight.text.text = phrase
                binding.dialogRight.image.loadImage(icon)
            } else {
                binding.dialogLeft.root.visibility = View.VISIBLE
                if (name != null) {
                    binding.dialogLeft.textDialogueName.visibility = View.VISIBLE
                    binding.dialogLeft.textDialogueName.text = name
                }
                binding.dialogLeft.text.text = phrase
                binding.dialogLeft.image.loadImage(icon)
            }

            // Marking the item before posting makes the pop-in run once per item, even when the
            // row is bound again after scrolling.
            if (!items[position].isAnimationEnd) {
                items[position].isAnimationEnd = true
                binding.root.post(PopInRunnable(binding.root, items.indexOf(items[position]) % 2 == 0))
            }
            // A null value keeps the layout's text sizes; otherwise the size is applied in sp to
            // both sides, including the hidden one.
            val fontSize = userRepository.fontSize.value
            if (fontSize != null) {
                binding.dialogLeft.textDialogueName.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSize
                )
                binding.dialogLeft.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                binding.dialogRight.textDialogueName.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSize
                )
                binding.dialogRight.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // layout resource of a dialogue list item
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558856, parent, false)
        return DialogueViewHolder(view)
    }
}
