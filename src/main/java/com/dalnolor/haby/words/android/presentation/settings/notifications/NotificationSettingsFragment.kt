/*
 * Lets the user switch a daily reminder on or off, pick its time, and turn notification methods on
 * or off for each type shown in a list. On view creation the fragment posts an open event and sets
 * up the toolbar, retry and back handling. It observes repository and view-model events, asks the
 * view model for settings, and installs a list adapter whose callback sends the whole current list
 * back. updateViews copies reminder state and time from userRepository into the switch, the time
 * section and the footer. The time picker posts a chosen time through reminderConfigEvent and
 * writes the footer itself.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.NotificationSettingMethodTypes
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentNotificationSettingsBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.TimePickerBottomSheetFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.DividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsFragment : BaseFragment(R.layout.fragment_notification_settings) {
    val binding by viewBinding(FragmentNotificationSettingsBinding::bind)

    val viewModel: NotificationSettingsViewModel by viewModel()

    // Set when the switch is changed from code rather than by the user.
    var suppressSwitchEvents: Boolean = false

    /**
     * Posts the close event before navigating up. Both back presses and the retry callback come
     * here, so every exit path is tracked.
     */
    fun closeScreen() {
        viewModel.postEvent(
            EventTrackRequestBody(eventName = EventName.NOTIFICATION_SETTINGS_CLOSE.stringValue),
            false
        )
        findNavController().navigateUp()
    }

    fun updateViews() {
        // The switch is only written, and the flag only set, when the value really differs.
        // Setting the same state on a CompoundButton does not call its change listener.
        if (binding.toggleSwitch.isChecked != viewModel.userRepository.isReminderEnabled) {
            suppressSwitchEvents = true
            binding.toggleSwitch.isChecked = viewModel.userRepository.isReminderEnabled
        }
        // A disabled section does not react to clicks, so the time picker cannot be opened while
        // reminders are off. At 0.25 alpha the section looks inactive.
        binding.sectionOne.isEnabled = viewModel.userRepository.isReminderEnabled
        binding.sectionOne.alpha =
            if (viewModel.userRepository.isReminderEnabled) 1f else 0.25f
        // Zero-pads single digits, so 7 becomes "07" and 12 stays "12". Hours 7 with minutes 30
        // show "07:30".
        val hour = viewModel.userRepository.notificationHours.run {
            if (toString().length == 1) "0$this" else toString()
        }
        val minute = viewModel.userRepository.notificationMinutes.run {
            if (toString().length == 1) "0$this" else toString()
        }
        binding.footerText.text = "$hour:$minute"
    }

    /**
     * The exception is ignored. The views are rebuilt from the repository's stored values, which
     * undoes any change shown on screen that did not persist.
     */
    private fun handleError(exception: Exception) {
        updateViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.postEvent(
            EventTrackRequestBody(eventName = EventName.NOTIFICATION_SETTINGS_OPEN.stringValue),
            false
        )
        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(
                resources.getString(R.string.notifications_settings),
                findNavController()
            )
        )
        repository.onRetry?.invoke { closeScreen() }
        // The callback is bound to the view lifecycle, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            closeScreen()
        }
        repository.dismissEvent.observe(viewLifecycleOwner) { updateViews() }
        viewModel.errorEvent.observe(viewLifecycleOwner) { handleError(it) }
        binding.toggleSwitch.setOnCheckedChangeListener(NotificationTimeSwitchListener(this))
        binding.sectionOne.setOnClickListener { showTimePicker(this) }
        // Observers fire only once the view lifecycle reaches STARTED, after the adapter below has
        // been assigned, so the casts find it. useSwitchMode is true only when no item offers an
        // EMAIL method.
        viewModel.notificationSettings.observe(viewLifecycleOwner) {
            (binding.recyclerNotificationTypes.adapter as NotificationSettingsAdapter).items = it
            (binding.recyclerNotificationTypes.adapter as NotificationSettingsAdapter).useSwitchMode =
                it.none { item ->
                    item.methods.any { method ->
                        method.type == NotificationSettingMethodTypes.EMAIL.stringValue
                    }
                }
            (binding.recyclerNotificationTypes.adapter as NotificationSettingsAdapter).notifyDataSetChanged()
        }
        // Results come back through the notificationSettings observer above.
        viewModel.runAsync { viewModel.getNotificationSettings() }
        binding.recyclerNotificationTypes.adapter = NotificationSettingsAdapter(
            requireContext(),
            emptyList()
        ) { notificationSettingItemSchema, method, enabled ->
            val settingItem = viewModel.notificationSettings.value?.find {
                it.id == notificationSettingItemSchema.id
            }?.apply {
                methods = notificationSettingItemSchema.methods
            }
            viewModel.postEvent(
                EventTrackRequestBody(
                    eventName = EventName.NOTIFICATION_SETTINGS_UPDATE.stringValue,
                    eventPayload = EventPayload(
                        classification = settingItem?.title,
                        notificationActionMethod = method?.type,
                        notificationActionStatus = if (enabled) "active" else "not active"
                    )
                ),
                false
            )
            // Sends the entire list, not just the changed item, without a loading indicator. If no
            // settings have loaded yet, nothing is sent.
            viewModel.notificationSettings.value?.let { settingItems ->
                viewModel.runAsync(showLoading = false) { viewModel.setNotificationSettings(settingItems) }
            }
        }
        binding.recyclerNotificationTypes.addItemDecoration(
            DividerDecoration(resources.getDrawable(R.drawable.divider_notification_settings))
        )
        // Syncs the views once, before any events arrive.
        updateViews()
    }

    companion object {
        /**
         * The picker takes a minute option rather than minutes: 0 when minutes are 0, otherwise 1.
         * So 30 stored minutes open on option 1.
         */
        private fun showTimePicker(context: NotificationSettingsFragment) {
            TimePickerBottomSheetFragment(
                initialHour = context.viewModel.userRepository.notificationHours,
                initialMinute =
                if (context.viewModel.userRepository.notificationMinutes == 0) {
                    0
                } else {
                    1
                }
            ).apply {
                show(
                    context.childFragmentManager,
                    "javaClass"
                )
                // Changes are applied only while reminders are enabled. The option is turned back
                // into minutes: option 1 gives 30, so hour 9 shows "09:30".
                onTimeSelectedListener = { hour, minuteOption ->
                    if (context.viewModel.userRepository.isReminderEnabled) {
                        val minute = minuteOption * 30
                        context.repository
                            .reminderConfigEvent
                            .postValue(UiEvents.ReminderConfig(NotificationTimeSchema(hour, minute), false))
                        val hourText = hour.toString().run {
                            if (length == 1) "0$this" else this
                        }
                        val minuteText = minute.toString().run {
                            if (length == 1) "0$this" else this
                        }
                        context.binding.footerText.text = "$hourText:$minuteText"
                    }
                }
            }
        }
    }
}
