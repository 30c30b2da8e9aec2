/*
 * Navigation directions from the landing screen to the home screen, carrying two boolean flags
 * that both default to false. getArguments builds a new Bundle on each call and stores both flags
 * under fixed keys. equals and hashCode look only at those two flags, so two instances with the
 * same flag values are treated as the same destination.
 */
package com.dalnolor.haby.words.android.presentation.auth.landing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

class LandingToHomeDirections(
    val openProfileTab: Boolean = false,
    val isOnBoarding: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_LandingFragment_to_HomeFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("openProfileTab", this.openProfileTab)
            result.putBoolean("isOnBoarding", this.isOnBoarding)
            return result
        }

    override fun toString(): String =
            "ActionLandingFragmentToHomeFragment(openProfileTab=" + openProfileTab + ", isOnBoarding=" + isOnBoarding + ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != LandingToHomeDirections::class) return false

        other as LandingToHomeDirections

        if (this.openProfileTab != other.openProfileTab) return false
        if (this.isOnBoarding != other.isOnBoarding) return false

        return true
    }

    /**
     * Combines the flags in the usual 31-multiplier way: both true gives 31 * 1 + 1 = 32, and only
     * isOnBoarding true gives 1.
     */
    override fun hashCode(): Int {
        var result = if (openProfileTab) 1 else 0
        result = 31 * result + if (isOnBoarding) 1 else 0
        return result
    }
}
