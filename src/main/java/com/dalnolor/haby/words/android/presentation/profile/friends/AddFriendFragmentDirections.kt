/*
 * Builds the NavDirections for going from the add-friend screen to home. The two flags, both false
 * unless given, travel in the arguments bundle under their own names.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

/**
 * The navigation actions that leave the add-friend screen.
 */
class AddFriendFragmentDirections private constructor() {

    private data class ActionAddFriendFragmentToHomeFragment(
        val navigatedToHomeFromFriendsTab: Boolean,
        val navigatedFromAddFriend: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_addFriendFragment_to_homeFragment

        /**
         * Both flags are always put, so the destination reads explicit values and never absent
         * keys.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putBoolean("navigatedToHomeFromFriendsTab", navigatedToHomeFromFriendsTab)
            putBoolean("navigatedFromAddFriend", navigatedFromAddFriend)
        }
    }

    companion object {
        fun actionAddFriendFragmentToHomeFragment(
            navigatedToHomeFromFriendsTab: Boolean = false,
            navigatedFromAddFriend: Boolean = false
        ): NavDirections = ActionAddFriendFragmentToHomeFragment(navigatedToHomeFromFriendsTab, navigatedFromAddFriend)
    }
}
