/*
 * Describes the navigation from the friend profile screen to the friends screen, carrying one flag
 * that picks the followers tab on arrival.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

class FriendProfileToFriendsAction(
    val openFollowersTab: Boolean = false
) : NavDirections {
    override fun getActionId() = R.id.action_friendProfileFragment_to_friendsFragment

    /**
     * A new Bundle is built on each call, under the same key that FriendsFragmentArgs.fromBundle
     * reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("openFollowersTab", this.openFollowersTab)
        return result
    }

    override fun toString(): String {
        return "ActionFriendProfileFragmentToFriendsFragment(openFollowersTab=$openFollowersTab)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (
            other == null ||
            other !is FriendProfileToFriendsAction
        ) return false

        if (openFollowersTab != other.openFollowersTab) return false

        return true
    }

    /**
     * Only the flag takes part in equality, so this returns 1 or 0, which keeps equal actions
     * hashing alike.
     */
    override fun hashCode(): Int {
        return if (openFollowersTab) 1 else 0
    }
}
