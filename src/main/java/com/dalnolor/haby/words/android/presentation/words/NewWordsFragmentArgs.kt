/*
 * Navigation arguments for the new-words screen, holding one flag, isOnBoarding, which defaults to
 * false.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewWordsFragmentArgs(
    val isOnBoarding: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewWordsFragmentArgs {
            bundle.classLoader = NewWordsFragmentArgs::class.java.classLoader
            val isOnBoarding : Boolean
            // A bundle without the key gives false, the same as the default; an empty Bundle
            // yields NewWordsFragmentArgs(false).
            if (bundle.containsKey("isOnBoarding")) {
                isOnBoarding = bundle.getBoolean("isOnBoarding")
            } else {
                isOnBoarding = false
            }
            return NewWordsFragmentArgs(isOnBoarding)
        }
    }
}
