/*
 * Navigation direction to the tags screen that carries isEditingProfile, defaulting to false, in
 * its argument bundle; the receiving screen must read the same key.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalnolor.haby.words.android.R

data class ActionIntentionsFragmentToTagsFragment(
    val isEditingProfile: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.actionIntentionsFragmentToTagsFragment

    override fun getArguments(): Bundle {
        return Bundle().apply {
            putBoolean("isEditingProfile", isEditingProfile)
        }
    }

}
