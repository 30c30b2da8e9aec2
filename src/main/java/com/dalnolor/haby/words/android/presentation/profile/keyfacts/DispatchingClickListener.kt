/*
 * Routes a click to one of two actions picked by kind, casting the three untyped arguments to the
 * types that action needs; a mismatch throws ClassCastException. Kind 0 serves a saved-keyfact
 * row: it first undoes any pending removal and then reports the item. Any other kind toggles one
 * notification method.
 */
package com.dalnolor.haby.words.android.presentation.profile.keyfacts

import android.view.View
import com.dalnolor.haby.words.android.data.networking.model.LessonSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingMethodSchema

class DispatchingClickListener(
    private val kind: Int,
    private val firstArg: Any,
    private val secondArg: Any,
    private val thirdArg: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = firstArg as SavedKeyfactViewHolder
                val adapter = secondArg as SavedKeyfactAdapter
                val item = thirdArg as LessonSchema
                // Runs the undo lambda the adapter put on the action button, so a running removal
                // countdown stops before the item is reported as clicked.
                holder.binding.actionButton.clickListener?.invoke()
                adapter.onItemClicked(item)
            }
            else -> {
                val notificationSettingItemSchema = firstArg as NotificationSettingItemSchema
                val methodType = secondArg as NotificationSettingMethodSchema
                val onClicked = thirdArg as (NotificationSettingItemSchema, NotificationSettingMethodSchema?, Boolean) -> Unit

                // target is null when no method shares methodType's type; onClicked still runs in
                // that case, with null as its second argument.
                val target = notificationSettingItemSchema.methods.firstOrNull { it.type == methodType.type }
                target?.isEnabled = !methodType.isEnabled

                onClicked(notificationSettingItemSchema, target, !methodType.isEnabled)
            }
        }
    }
}
