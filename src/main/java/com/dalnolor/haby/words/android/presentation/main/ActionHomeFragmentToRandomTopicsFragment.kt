package com.dalnolor.haby.words.android.presentation.main

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalnolor.haby.words.android.R

data class ActionHomeFragmentToRandomTopicsFragment(
        val isOnBoarding: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_homeFragment_to_randomTopicsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // This key must match the argument name the destination reads; a new Bundle is built
            // on every access.
            result.putBoolean("isOnBoarding", this.isOnBoarding)
            return result
        }
}
