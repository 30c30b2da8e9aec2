/*
 * Builds the NavDirections for leaving the settings screen. The account, password and packs
 * actions carry no arguments. The topic-change and subscription actions each wrap one Boolean,
 * false unless given, in a private data class.
 */
package com.dalnolor.haby.words.android.presentation.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

/**
 * The navigation actions that leave the settings screen.
 */
class SettingsFragmentDirections private constructor() {

    /**
     * Being data classes, two directions with the same flag are equal, and each getArguments call
     * returns a new bundle holding only that flag.
     */
    private data class GoToChangeTopicScreen(val forward: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.goToChangeTopicScreen

        override fun getArguments(): Bundle = Bundle().apply { putBoolean("forward", forward) }
    }

    private data class GoToSubscriptionSettings(val isFromSettings: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.goToSubscriptionSettings

        override fun getArguments(): Bundle = Bundle().apply { putBoolean("isFromSettings", isFromSettings) }
    }

    companion object {
        fun goToAccountScreen(): NavDirections = ActionOnlyNavDirections(R.id.goToAccountScreen)

        fun goToChangePassword(): NavDirections = ActionOnlyNavDirections(R.id.goToChangePassword)

        fun goToChangeTopicScreen(forward: Boolean = false): NavDirections = GoToChangeTopicScreen(forward)

        fun goToSubscriptionSettings(isFromSettings: Boolean = false): NavDirections =
            GoToSubscriptionSettings(isFromSettings)

        fun goToPacksScreen(): NavDirections = ActionOnlyNavDirections(R.id.goToPacksScreen)
    }
}
