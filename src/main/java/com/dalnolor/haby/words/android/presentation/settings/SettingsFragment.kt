/*
 * Builds the settings screen: rows that navigate to other destinations, one bottom-sheet
 * confirmation shared by the leave and delete-account actions, a subscription block, and a
 * night-mode switch plus System/Light tabs. The switch and tab choices are written to the user
 * repository's preferences and applied through AppCompatDelegate. Observers on the auth view model
 * handle account termination and access-level changes; access-level changes re-run
 * initSubscriptionMenu, which onResume also calls. The dialogShowing flag is shared by the
 * confirmation sheet and the termination observer.
 */
package com.dalnolor.haby.words.android.presentation.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.SignInOption
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.databinding.FragmentSettingsBinding
import com.dalnolor.haby.words.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomButton
import com.dalnolor.haby.words.android.presentation.extension.showSnackBar
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    private val authViewModel: AuthViewModel by viewModel()

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    override fun onResume() {
        super.onResume()
        initSubscriptionMenu()
    }

    /**
     * Set while a confirmation sheet is open. showBottomSheetDialog returns early when it is true,
     * and both the sheet's dismiss listener and a failed termination clear it.
     */
    var dialogShowing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On true, posts true to flagEvent. On false, clears dialogShowing so the delete sheet can
        // open again, and shows terminateError in a snackbar when one is set.
        authViewModel.accountTerminated.observe(viewLifecycleOwner) { terminated ->
            if (terminated) {
                repository.flagEvent.postValue(true)
            } else {
                dialogShowing = false
                authViewModel.terminateError?.let {
                    activity?.showSnackBar(it)
                }
            }
        }
        authViewModel.userRepository.accessLevelInfo.observe(viewLifecycleOwner) {
            initSubscriptionMenu()
        }

        repository.onToolbarChanged?.invoke(
            UiEvents.ToolbarConfig(
                resources.getString(R.string.settings),
                findNavController()
            )
        )

        // The close action asks for confirmation first; only the sheet's positive button posts
        // false to flagEvent.
        repository.onClose?.invoke {
            showBottomSheetDialog(
                R.string.dialog_title,
                R.string.dialog_leave_description,
                R.string.dialog_leave_button
            ) {
                repository.flagEvent.postValue(false)
            }
        }

        // terminateAccount runs only after the user confirms in the sheet; its outcome arrives
        // through the accountTerminated observer above.
        binding.itemTwo.setOnClickListener {
            showBottomSheetDialog(
                R.string.dialog_title,
                R.string.dialog_delete_description,
                R.string.dialog_delete_button
            ) {
                authViewModel.terminateAccount()
            }
        }

        binding.itemThree.setOnClickListener {
            findNavController().navigate(SettingsFragmentDirections.goToAccountScreen())
        }

        val authOption =
            authViewModel.userRepository.preferences.getString("38.the.app.sign.in.option", "")
        val loggedAsEmailWithoutPassword = authOption == SignInOption.EMAIL.value
        // The change-password row is shown and made clickable only when the saved sign-in option
        // equals SignInOption.EMAIL.value; otherwise it keeps the visibility the layout gives it.
        if (loggedAsEmailWithoutPassword) {
            binding.changePasswordSettingsItemLayout.visibility = View.VISIBLE
            binding.changePasswordSettingsItemLayout.setOnClickListener {
                findNavController().navigate(SettingsFragmentDirections.goToChangePassword())
            }
        }

        binding.itemFour.setOnClickListener {
            findNavController().navigate(
                SettingsFragmentDirections.goToChangeTopicScreen(forward = true)
            )
        }

        binding.itemSix.setOnClickListener {
            findNavController().navigate(
                SettingsFragmentDirections.goToSubscriptionSettings(
                    isFromSettings = true
                )
            )
        }

        binding.itemOne.setOnClickListener {
            findNavController().navigate(SettingsFragmentDirections.goToPacksScreen())
        }

        binding.itemSeven.setOnClickListener {
            findNavController().navigate(R.id.goToNotificationSettings)
        }

        binding.title.text = "1010"

        // Adds one tab per enum entry in declaration order, so a tab's position equals its entry's
        // ordinal (0 is SYSTEM, 1 is LIGHT); onTabSelected relies on this mapping.
        for (tab in AppThemesTypes.values()) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(tab.stringValue),
            )
        }

        binding.switchButton.isChecked =
            authViewModel.userRepository.preferences.getBoolean("38.the.app.night.mode.enabled", false)
        // Restores the tab from the saved theme mode. A stored MODE_NIGHT_NO selects tab 1
        // (LIGHT), and any other value, including the -1 default, selects tab 0 (SYSTEM). The
        // selection listener is not attached yet, so this writes no preference.
        val theme = authViewModel.userRepository.preferences.getInt("38.the.app.theme.mode", -1)
        if (theme != -1) {
            if (theme == AppCompatDelegate.MODE_NIGHT_NO) {
                val tab = binding.tabLayout.getTabAt(1)
                tab?.select()
            } else {
                val tab = binding.tabLayout.getTabAt(0)
                tab?.select()
            }
        } else {
            val tab = binding.tabLayout.getTabAt(0)
            tab?.select()
        }

        // Theme tabs are hidden while the night mode switch is on
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            binding.tabLayout.visibility = if (binding.switchButton.isChecked) View.GONE else View.VISIBLE
            // commit writes synchronously before the mode is applied. Switching on forces
            // MODE_NIGHT_YES; switching off falls back to the saved theme mode, or
            // MODE_NIGHT_FOLLOW_SYSTEM when none was saved.
            authViewModel.userRepository.preferences.edit()
                .putBoolean("38.the.app.night.mode.enabled", isChecked).commit()
            AppCompatDelegate.setDefaultNightMode(
                if (isChecked) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    authViewModel.userRepository.preferences.getInt(
                        "38.the.app.theme.mode",
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    )
                }
            )
        }
        // Applies the same visibility rule once for the restored switch state, because isChecked
        // was set before the change listener existed.
        binding.tabLayout.visibility = if (binding.switchButton.isChecked) View.GONE else View.VISIBLE

        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // A null tab maps to position 0, which is SYSTEM. Each choice is stored under the
            // theme-mode key and then applied at once.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val nightMode = AppThemesTypes.values()[tab?.position ?: 0]
                when (nightMode) {
                    AppThemesTypes.SYSTEM -> {
                        authViewModel.userRepository.preferences.edit()
                            .putInt("38.the.app.theme.mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                            .commit()
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }
                    AppThemesTypes.LIGHT -> {
                        authViewModel.userRepository.preferences.edit()
                            .putInt("38.the.app.theme.mode", AppCompatDelegate.MODE_NIGHT_NO).commit()
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                }
            }

        })

        repository.hideLoading()
    }

    /**
     * Each call replaces the subscription button's click listener and recomputes layoutActivated
     * from the current access level. It is VISIBLE only when isActive is true, and GONE when it is
     * false or no value is loaded yet.
     */
    fun initSubscriptionMenu() {
        binding.apply {
            buttonSubscription.setOnClickListener {
                // If the provider is null or returns null, a tap does nothing. The access level is
                // read when the popup is dismissed, and the result is set before navigateUp so the
                // previous destination receives it.
                repository.subscriptionsPopupProvider?.invoke()?.apply {
                    // Once the subscription is active, go back and open the topics tab
                    onDismissListener = {
                        this@SettingsFragment.authViewModel.userRepository.accessLevelInfo.value?.let { level ->
                            if (level.isActive) {
                                val result = bundleOf("openTopicsTab" to true)
                                this@SettingsFragment.setFragmentResult("openTopicsTab", result)
                                this@SettingsFragment.findNavController().navigateUp()
                            }
                        }
                    }
                }
            }
            layoutActivated.visibility =
                if (authViewModel.userRepository.accessLevelInfo.value?.isActive == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            buttonSubscription.visibility = View.VISIBLE
        }
    }

    /**
     * Fills dialog_exit with the given title, description and button-label string resources. It
     * returns at once while a sheet is open, so repeated taps open no second sheet. The positive
     * button dismisses and then runs onPositiveAction, the cancel button only dismisses, and every
     * dismissal clears dialogShowing.
     */
    fun showBottomSheetDialog(
        @StringRes dialogText: Int,
        @StringRes description: Int,
        @StringRes buttonLabel: Int,
        onPositiveAction: (() -> Unit)?
    ) {
        if (dialogShowing) {
            return
        }
        dialogShowing = true

        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(R.layout.dialog_exit)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Once the sheet is shown, its container is made non-hideable so it cannot be swiped away;
        // if the container is not found, the sheet keeps its default behaviour.
        dialog.setOnShowListener { mDialog ->
            val bottomSheetDialog = mDialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheet).setHideable(false)
        }
        val exitButton: CustomButton? = dialog.findViewById(R.id.button_continue)
        val messageText: TextView? = dialog.findViewById(R.id.dialog_message)
        val descriptionText: TextView? = dialog.findViewById(R.id.dialog_description)
        val cancelButton: CustomButton? = dialog.findViewById(R.id.button_cancel)

        messageText?.text = resources.getString(dialogText)
        descriptionText?.text = resources.getString(description)
        exitButton?.setLabelResourceId(buttonLabel)

        exitButton?.clickListener = {
            dialog.dismiss()
            onPositiveAction?.invoke()
        }
        cancelButton?.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener {
            dialogShowing = false
        }
        dialog.show()
    }

    /**
     * Declaration order fixes the tab positions and the index used in onTabSelected; stringValue
     * is the tab label.
     */
    enum class AppThemesTypes(val stringValue: String) {
        SYSTEM("System"),
        LIGHT("Light")
    }

}
