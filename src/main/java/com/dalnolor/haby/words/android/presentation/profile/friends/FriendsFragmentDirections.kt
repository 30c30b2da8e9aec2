/*
 * Creates argument-free NavDirections for opening a learner's profile from the friends screen and
 * for the action id named for settings to sign-in.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

/**
 * The navigation actions that leave the friends screen.
 */
class FriendsFragmentDirections private constructor() {
    companion object {
        fun actionFriendsToLearnerDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_friendsFragment_to_friendProfileFragment)

        fun actionSettingsToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_signIn)
    }
}
