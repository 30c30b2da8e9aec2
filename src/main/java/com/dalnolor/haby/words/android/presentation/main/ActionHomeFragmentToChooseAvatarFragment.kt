/*
 * Describes the navigation from home to the avatar chooser: getActionId names the graph action,
 * and each getArguments call builds a new Bundle holding isEditingProfile under that exact key,
 * false unless set.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalnolor.haby.words.android.R

data class ActionHomeFragmentToChooseAvatarFragment(
        val isEditingProfile: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_chooseAvatarFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isEditingProfile", this.isEditingProfile)
            return result
        }
}
