/*
 * Describes the navigation from the friends screen to the home screen, carrying two flags as
 * destination arguments.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

class FriendsToHomeAction(
    val openProfileTab: Boolean = false,
    val isOnBoarding: Boolean = false
) : NavDirections {
    override fun getActionId() = R.id.action_friendsFragment_to_homeFragment

    /**
     * The key strings must match the names the home screen reads; either flag is false when it is
     * not set.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("openProfileTab", this.openProfileTab)
        result.putBoolean("isOnBoarding", this.isOnBoarding)
        return result
    }

    override fun toString(): String {
        return "ActionFriendsFragmentToHomeFragment(openProfileTab=$openProfileTab, isOnBoarding=$isOnBoarding)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (
            other == null ||
            other !is FriendsToHomeAction
        ) return false

        if (openProfileTab != other.openProfileTab) return false
        if (isOnBoarding != other.isOnBoarding) return false

        return true
    }

    /**
     * Combines both flags the usual way. Example: openProfileTab true and isOnBoarding false gives
     * 31*1+0=31, and both true gives 32.
     */
    override fun hashCode(): Int {
        var result = if (openProfileTab) 1 else 0
        result = 31 * result + if (isOnBoarding) 1 else 0
        return result
    }
}
