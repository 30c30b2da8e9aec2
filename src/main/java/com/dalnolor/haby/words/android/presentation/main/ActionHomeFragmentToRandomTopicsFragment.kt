/*
 * Describes the navigation from home to random topics: getActionId names the graph action, and
 * each getArguments call builds a new Bundle holding isOnBoarding under that exact key, false
 * unless set.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalnolor.haby.words.android.R

data class ActionHomeFragmentToRandomTopicsFragment(
        val isOnBoarding: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_randomTopicsFragment
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isOnBoarding", this.isOnBoarding)
            return result
        }
}
