/*
 * Holds the friends screen's single launch argument and rebuilds it from the arguments Bundle sent
 * by a navigation action, such as FriendProfileToFriendsAction. Equality and hashing depend only
 * on the flag.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavArgs

class FriendsFragmentArgs(
    val openFollowersTab: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FriendsFragmentArgs {
            bundle.classLoader = FriendsFragmentArgs::class.java.classLoader
            val __openFollowersTab : Boolean
            // A bundle without the key yields false, the same as the constructor default, so
            // opening the screen without arguments behaves like asking for the default tab.
            if (bundle.containsKey("openFollowersTab")) {
                __openFollowersTab = bundle.getBoolean("openFollowersTab")
            } else {
                __openFollowersTab = false
            }
            return FriendsFragmentArgs(__openFollowersTab)
        }
    }

    override fun toString(): String {
        return "FriendsFragmentArgs(openFollowersTab=$openFollowersTab)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (
            other == null ||
            other !is FriendsFragmentArgs
        ) return false

        if (openFollowersTab != other.openFollowersTab) return false

        return true
    }

    /**
     * This matches equals, which compares only openFollowersTab: true hashes to 1, false to 0.
     */
    override fun hashCode(): Int {
        return if (openFollowersTab) 1 else 0
    }
}
