/*
 * Carries the home screen's two flags and rebuilds them from a navigation Bundle. Each flag takes
 * its stored value when its key is present and false otherwise, so an empty Bundle gives both
 * flags false.
 */
package com.dalnolor.haby.words.android.presentation.main

import android.os.Bundle

import androidx.navigation.NavArgs

data class HomeFragmentArgs(
        val openProfileTab: Boolean = false,
        val isOnBoarding: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            val __openProfileTab : Boolean
            // A key stored as false and a missing key both end up false here.
            if (bundle.containsKey("openProfileTab")) {
                __openProfileTab = bundle.getBoolean("openProfileTab")
            } else {
                __openProfileTab = false
            }
            val __isOnBoarding : Boolean
            if (bundle.containsKey("isOnBoarding")) {
                __isOnBoarding = bundle.getBoolean("isOnBoarding")
            } else {
                __isOnBoarding = false
            }
            return HomeFragmentArgs(__openProfileTab, __isOnBoarding)
        }
    }
}
