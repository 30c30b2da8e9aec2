/*
 * Navigation action from the profile edit screen to the avatar chooser; its arguments Bundle
 * always carries the isEditingProfile flag, false unless the caller passes true.
 */
package com.dalnolor.haby.words.android.presentation.profile.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

data class ActionProfileEditFragmentToChooseAvatarFragment(
  val isEditingProfile: Boolean = false
) : NavDirections {
  override fun getActionId(): Int = R.id.action_profile_edit_fragment_to_choose_avatar_fragment

  override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("isEditingProfile", this@ActionProfileEditFragmentToChooseAvatarFragment.isEditingProfile)
    }

}
