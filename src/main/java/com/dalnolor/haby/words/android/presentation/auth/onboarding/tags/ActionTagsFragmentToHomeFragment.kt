/*
 * Navigation action from the tags screen to the home screen. It carries two flags, both false by
 * default, which getArguments packs into a new Bundle under the keys openProfileTab and
 * isOnBoarding. getActionId names the action.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.tags

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

data class ActionTagsFragmentToHomeFragment(
    val openProfileTab: Boolean = false,
    val isOnBoarding: Boolean = false
) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply { 
        this.putBoolean("openProfileTab", this@ActionTagsFragmentToHomeFragment.openProfileTab)
        this.putBoolean("isOnBoarding", this@ActionTagsFragmentToHomeFragment.isOnBoarding)
    }
    override fun getActionId(): Int = R.id.action_tags_fragment_to_home_fragment
}
