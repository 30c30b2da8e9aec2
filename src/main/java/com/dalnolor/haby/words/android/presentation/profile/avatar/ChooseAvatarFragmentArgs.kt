/*
 * Navigation arguments for ChooseAvatarFragment, holding only isEditingProfile, which is read from
 * a Bundle with false as the default.
 */
package com.dalnolor.haby.words.android.presentation.profile.avatar

import android.os.Bundle

import androidx.navigation.NavArgs

data class ChooseAvatarFragmentArgs(
    val isEditingProfile: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseAvatarFragmentArgs {
            bundle.classLoader = ChooseAvatarFragmentArgs::class.java.classLoader
            val __isEditingProfile : Boolean
            // A missing key falls back to false, the same value as the constructor default.
            if (bundle.containsKey("isEditingProfile")) {
                __isEditingProfile = bundle.getBoolean("isEditingProfile")
            } else {
                __isEditingProfile = false
            }
            return ChooseAvatarFragmentArgs(__isEditingProfile)
        }
    }
}
