/*
 * A navigation action from the lesson-finished screen to the home screen that carries two boolean
 * flags, both false by default. getArguments packs them into a Bundle under the keys
 * "openProfileTab" and "isOnBoarding". equals and hashCode look only at those two flags, so two
 * actions with the same flags count as equal.
 */
package com.dalnolor.haby.words.android.presentation.lesson.finished

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalnolor.haby.words.android.R

class ActionLessonFinishToHome(
    val openProfileTab: Boolean = false,
    val isOnBoarding: Boolean = false,
) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_lessonFinishFragment_to_homeFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("openProfileTab", this.openProfileTab)
            result.putBoolean("isOnBoarding", this.isOnBoarding)
            return result
        }

    override fun toString(): String {
        return "ActionLessonFinishFragmentToHomeFragment(openProfileTab=$openProfileTab, isOnBoarding=$isOnBoarding)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionLessonFinishToHome) return false

        if (openProfileTab != other.openProfileTab) return false
        if (isOnBoarding != other.isOnBoarding) return false

        return true
    }

    override fun hashCode(): Int {
        // Each flag counts as 0 or 1, giving hashes 0, 1, 31 or 32; for example
        // openProfileTab=true and isOnBoarding=false gives 31*1+0 = 31.
        var result = if (openProfileTab) 1 else 0
        result = 31 * result + if (isOnBoarding) 1 else 0
        return result
    }
}
