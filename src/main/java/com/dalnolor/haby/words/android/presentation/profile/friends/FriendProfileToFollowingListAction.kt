package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

/**
 * Navigation action from a friend's profile to the friends screen on its followings tab, with the
 * learner and the count shown on the profile.
 */
data class FriendProfileToFollowingListAction(val count: Int, val userId: Int) : NavDirections {
    override fun getActionId() = R.id.action_friendProfileFragment_to_friendsFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putBoolean("openFollowersTab", false)
        putInt("count", count)
        putInt("userId", userId)
    }
}
