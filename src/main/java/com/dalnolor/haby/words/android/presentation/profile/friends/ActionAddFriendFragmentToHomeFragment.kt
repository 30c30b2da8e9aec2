/*
 * Describes the navigation action from the add-friend screen to the home screen, packing both
 * flags into the argument bundle under their property names.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

data class ActionAddFriendFragmentToHomeFragment(
    val openProfileTab: Boolean = false,
    val isOnBoarding: Boolean = false
) : NavDirections {
    /**
     * Both flags are always written, so a default false is stored explicitly rather than left out
     * of the bundle.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("openProfileTab", this.openProfileTab)
        result.putBoolean("isOnBoarding", this.isOnBoarding)
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_addFriendFragment_to_homeFragment
    }
}
