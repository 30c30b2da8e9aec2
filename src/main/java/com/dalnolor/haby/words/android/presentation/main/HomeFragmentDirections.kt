/*
 * Builds the NavDirections for leaving the home screen. The companion factory wraps the
 * isOnBoarding flag, false unless given, in a private data class whose arguments bundle carries it
 * under that key.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

/**
 * The navigation actions that leave the home screen.
 */
class HomeFragmentDirections private constructor() {

    private data class ActionHomeFragmentToRandomTopicsFragment(val isOnBoarding: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_homeFragment_to_randomTopicsFragment

        override fun getArguments(): Bundle = Bundle().apply { putBoolean("isOnBoarding", isOnBoarding) }
    }

    companion object {
        fun actionHomeFragmentToRandomTopicsFragment(isOnBoarding: Boolean = false): NavDirections =
            ActionHomeFragmentToRandomTopicsFragment(isOnBoarding)
    }
}
