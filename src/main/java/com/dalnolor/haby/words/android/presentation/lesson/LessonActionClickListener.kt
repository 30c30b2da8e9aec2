/*
 * Click handler whose type picks one of two toggles: a key fact's saved flag in an adapter row, or
 * one delivery method of a notification setting, which is reported through a callback. Item, owner
 * and binding are untyped and cast inside the branch, so they must match the type.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.view.View
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingMethodSchema
import app.binding.KeyFactItemBinding

class LessonActionClickListener(private val type: Int, private val item: Any, private val owner: Any, private val binding: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val item = (item as KeyFactSchema)
                val owner = owner as KeyFactsAdapter
                val binding = binding as KeyFactItemBinding
                item.isSaved = !item.isSaved
                owner.onSaveClick?.invoke()
                binding.saveIcon.setImageResource(if (item.isSaved) R.drawable.ic_saved else R.drawable.ic_save)
            }
            else -> {
                val item_ = item as NotificationSettingItemSchema
                val method = owner as NotificationSettingMethodSchema
                val block = binding as ((item: NotificationSettingItemSchema, method: NotificationSettingMethodSchema?, newState: Boolean) -> Unit)
                // The new state negates the flag of the passed method, not of the entry found
                // here. The callback still runs, with null, when the item has no method of that
                // type.
                val schema = item_.methods.find { it.type == method.type }
                schema?.let {
                    it.isEnabled = !method.isEnabled
                }
                block(item_, schema, !method.isEnabled)
            }
        }
    }

}
