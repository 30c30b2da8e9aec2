/*
 * Binds a list of key facts into RecyclerView rows, each showing an icon and a title. In LESSON
 * mode, each row also gets open and save controls. The save control flips isSaved on the item
 * itself and then calls onSaveClick with no arguments, so the caller reads the changed flag from
 * the shared list. In TOPIC mode, the visibility of those controls is left unchanged.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.words.android.R
import app.binding.KeyFactItemBinding
import com.dalnolor.haby.words.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.words.android.presentation.extension.loadImage
import com.dalnolor.haby.words.android.presentation.extension.viewBinding

class KeyFactsAdapter(
    val items: List<KeyFactSchema>,
    val onItemClick: ((KeyFactSchema) -> Unit)?,
    val onSaveClick: (() -> Unit)?,
    private val keyFactsType: KeyFactsType
) : RecyclerView.Adapter<KeyFactsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.key_fact_item, parent, false)
        )

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the row at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindingItem.apply {

            imageIcon.loadImage(item.icon)
            text.text = item.title
            text.setTextIsSelectable(false)
            // Selection is turned off now and turned back on in a posted runnable, after the
            // current UI-thread pass.
            text.post { text.setTextIsSelectable(true) }

            if(keyFactsType == KeyFactsType.LESSON){
                openButton.visibility = View.VISIBLE
                saveIcon.visibility = View.VISIBLE
                openButton.setOnClickListener{ onItemClick?.invoke(item) }
                saveIcon.setOnClickListener {
                    // Changes the shared item in place; the adapter keeps no separate copy.
                    item.isSaved = !item.isSaved
                    saveIcon.setImageResource(if( item.isSaved )R.drawable.ic_mark_as_learned_filled else R.drawable.ic_mark_as_learned)
                    onSaveClick?.invoke()
                }
            }

            // Runs on every bind in both modes, so the icon always matches the item's current
            // isSaved value.
            saveIcon.setImageResource(if( item.isSaved )R.drawable.ic_mark_as_learned_filled else R.drawable.ic_mark_as_learned)


        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bindingItem by viewBinding(KeyFactItemBinding::bind)
    }

    enum class KeyFactsType{TOPIC, LESSON}
}
