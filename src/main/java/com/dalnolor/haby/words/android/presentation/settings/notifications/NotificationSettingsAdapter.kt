/*
 * Binds a list of notification setting items to rows that show a title and, for each delivery
 * method, either a switch or clickable icons. onCreateViewHolder inflates a row and ItemViewHolder
 * resolves its views. onBindViewHolder then walks the item's methods and wires each one to
 * onItemClicked, either through icon click listeners or through MethodSwitchListener.
 * useSwitchMode decides which controls appear. The holder's ignoreCheckChange flag keeps the
 * adapter's own switch updates from reaching the callback.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingMethodSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingMethodTypes
import com.dalnolor.haby.words.android.presentation.lesson.LessonActionClickListener
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.DispatchingClickListener
import com.kyleduo.switchbutton.SwitchButton
import app.binding.SwitchRowBinding

class NotificationSettingsAdapter(
    private val context: Context,
    var items: List<NotificationSettingItemSchema>,
    private val onItemClicked: (
        NotificationSettingItemSchema,
        NotificationSettingMethodSchema?,
        Boolean
    ) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on each bind, so a change shows only on rows bound after it. When true, push methods
     * get a switch and email methods get nothing. When false, both get icons.
     */
    var useSwitchMode: Boolean = true

    class ItemViewHolder(
        val view: View,
    ): RecyclerView.ViewHolder(view) {
        /**
         * Raised just before the adapter sets the switch itself. MethodSwitchListener clears it on
         * the next change and does not report that change.
         */
        var ignoreCheckChange = false
        val binding: SwitchRowBinding

        init {
            // Looks up every child view of the row; the first missing one is reported by its resource name.
            var missingId = 2131362570
            var result: SwitchRowBinding? = null
            val ivEmail = ViewBindings.findChildViewById<ImageView>(view, 2131362570)
            if (ivEmail != null) {
                missingId = 2131362573
                val ivPhone = ViewBindings.findChildViewById<ImageView>(view, 2131362573)
                if (ivPhone != null) {
                    missingId = 2131363170
                    val switchButton = ViewBindings.findChildViewById<SwitchButton>(view, 2131363170)
                    if (switchButton != null) {
                        missingId = 2131363293
                        val label = ViewBindings.findChildViewById<TextView>(view, 2131363293)
                        if (label != null) {
                            // Built only once all four views are found. The row's root must be a
                            // LinearLayout, or this cast throws.
                            result = SwitchRowBinding(view as LinearLayout, ivEmail, ivPhone, switchButton, label)
                        }
                    }
                }
            }
            binding = result ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }
    
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val currentItem = items[position]
        val clicked = onItemClicked
        val inSwitchMode = this.useSwitchMode
        with(holder) {
            binding.label.text = currentItem.title

            // A method whose type matches neither case is skipped, so a row can show nothing but
            // its title.
            for (method in currentItem.methods) {
                when (method.type) {
                    NotificationSettingMethodTypes.EMAIL.stringValue -> {
                        if (!inSwitchMode) {
                            binding.ivEmail.visibility = View.VISIBLE
                            binding.ivEmail.setImageResource(
                                if (method.isEnabled) {
                                    R.drawable.ic_email_enabled
                                } else R.drawable.ic_email_disabled
                            )
                            binding.ivEmail.setOnClickListener(
                                DispatchingClickListener(
                                    1,
                                    currentItem,
                                    method,
                                    clicked,
                                )
                            )
                        }
                    }
                    NotificationSettingMethodTypes.FIREBASE.stringValue -> {
                        if (inSwitchMode) {
                            binding.switchButton.visibility = View.VISIBLE
                            // Replaced on every bind, so a toggle reports this row's item and
                            // method.
                            binding.switchButton.setOnCheckedChangeListener(
                                MethodSwitchListener(
                                    holder = holder,
                                    itemSchema = currentItem,
                                    onClicked = clicked,
                                    methodSchema = method
                                )
                            )
                            // The flag is raised only when the state will really change. A
                            // check-state listener fires only on a real change, so raising it
                            // otherwise would leave it set and swallow the user's next toggle.
                            // Example: the method is enabled and the switch is unchecked, so the
                            // flag is raised; setting the switch to checked fires the listener,
                            // which clears the flag.
                            if (binding.switchButton.isChecked != method.isEnabled) {
                                ignoreCheckChange = true
                                binding.switchButton.isChecked = method.isEnabled
                            }
                        } else {
                            binding.ivPhone.visibility = View.VISIBLE
                            binding.ivPhone.setImageResource(
                                if (method.isEnabled) {
                                    R.drawable.ic_push_enabled
                                } else R.drawable.ic_push_disabled
                            )
                            binding.ivPhone.setOnClickListener(
                                LessonActionClickListener(
                                    1,
                                    currentItem,
                                    method,
                                    clicked,
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row its layout params.
        val view = inflater.inflate(R.layout.switch_row, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int = position


}
