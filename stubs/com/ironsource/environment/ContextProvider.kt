// Stand-in for ironSource's context provider (see mediationsdk/IronSource.kt): the activity it
// shows full-screen ads in.
package com.ironsource.environment

import android.app.Activity

class ContextProvider private constructor() {
    var currentActiveActivity: Activity? = null
        private set

    fun updateActivity(activity: Activity) {
        currentActiveActivity = activity
    }

    companion object {
        private val instance = ContextProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
