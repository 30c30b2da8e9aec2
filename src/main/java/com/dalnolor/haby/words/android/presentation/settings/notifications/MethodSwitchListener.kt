/*
 * Passes a user's toggle of a notification method's switch to a callback, after first writing the
 * new state into the method of the same type on the row's item. It shares the holder's
 * ignoreCheckChange flag with the adapter: the adapter raises the flag before it sets the switch
 * itself, and this listener lowers it on that change instead of reporting it.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.widget.CompoundButton
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingMethodSchema

class MethodSwitchListener(
    private val holder: NotificationSettingsAdapter.ItemViewHolder,
    private val itemSchema: NotificationSettingItemSchema,
    private val onClicked: (
        NotificationSettingItemSchema,
        NotificationSettingMethodSchema?,
        Boolean
    ) -> Unit,
    private val methodSchema: NotificationSettingMethodSchema,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // A change made while binding only clears the flag and is not reported.
        if (!holder.ignoreCheckChange) {
            // The method is matched by type. If the item has no method of that type, nothing is
            // updated and the callback gets null.
            val methodCopy = itemSchema.methods.firstOrNull {
                it.type == methodSchema.type
            }
            methodCopy?.isEnabled = isChecked
            onClicked.invoke(
                itemSchema,
                methodCopy,
                isChecked
            )
        } else {
            holder.ignoreCheckChange = false
        }
    }
}
