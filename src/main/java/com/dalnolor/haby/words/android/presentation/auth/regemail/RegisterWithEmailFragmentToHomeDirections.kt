/*
 * Describes the navigation action from email registration to home, carrying two boolean flags that
 * default to false. getArguments copies them into a fresh Bundle, and equals and hashCode compare
 * only these two values.
 */
package com.dalnolor.haby.words.android.presentation.auth.regemail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

class RegisterWithEmailFragmentToHomeDirections(
    public val openProfileTab: Boolean = false,
    public val isOnBoarding: Boolean = false
) : NavDirections {
    override fun getActionId(): Int = R.id.action_registerWithEmailFragment_to_homeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The string keys are the names the destination must read these flags under.
        result.putBoolean("openProfileTab", this.openProfileTab)
        result.putBoolean("isOnBoarding", this.isOnBoarding)
        return result
    }

    public override fun toString(): String =
        "ActionRegisterWithEmailFragmentToHomeFragment(openProfileTab=$openProfileTab, isOnBoarding=$isOnBoarding)"

    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterWithEmailFragmentToHomeDirections) return false
        if (this.openProfileTab != other.openProfileTab) return false
        if (this.isOnBoarding != other.isOnBoarding) return false
        return true
    }

    public override fun hashCode(): Int {
        // Both flags are folded in as 1 or 0, so openProfileTab true with isOnBoarding false gives
        // 31 × 1 + 0 = 31.
        var result = if (openProfileTab) 1 else 0
        result = 31 * result + if (isOnBoarding) 1 else 0
        return result
    }
}
