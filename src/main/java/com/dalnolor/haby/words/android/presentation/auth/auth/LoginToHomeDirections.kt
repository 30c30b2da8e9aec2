/*
 * Navigation action from login to home that carries two boolean arguments, both false unless
 * given.
 */
package com.dalnolor.haby.words.android.presentation.auth.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

class LoginToHomeDirections(val openProfileTab: Boolean = false, val isOnBoarding: Boolean = false) : NavDirections {
  override fun getActionId(): Int = R.id.action_login_to_home

  override fun getArguments(): Bundle {
      val result = Bundle()
      // Both flags are always written, so the destination receives explicit values even when the
      // defaults were used.
      result.putBoolean("openProfileTab", this.openProfileTab)
      result.putBoolean("isOnBoarding", this.isOnBoarding)
      return result
    }

  override fun toString(): String = "ActionLoginToHomeFragment(openProfileTab=$openProfileTab, isOnBoarding=$isOnBoarding)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality requires the exact same class plus equal flags, so a subclass instance never equals
    // this type.
    if (other?.javaClass != javaClass) return false
    other as LoginToHomeDirections

    if (this.openProfileTab != other.openProfileTab) return false
    return this.isOnBoarding == other.isOnBoarding
  }

  override fun hashCode(): Int {
    // Combines the flags as data classes do; for example, openProfileTab=false and
    // isOnBoarding=true give 31*0+1 = 1, and both true give 31*1+1 = 32.
    var result = if (openProfileTab) 1 else 0
    result = 31 * result + if (isOnBoarding) 1 else 0
    return result
  }
}
