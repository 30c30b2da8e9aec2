// Stand-in for an SDK's session parts (no served library has them under these names) that the
// first commit's MiscHelpers sets up: the session manager and its observer, the lifecycle
// tracker it registers, and the holder of the application context.
package session

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import observer.ChangeObserver

class SessionManager {
    @JvmField var observer: ChangeObserver? = null

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class LifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmField
        val instance = LifecycleTracker()
    }
}

class ContextHolder {
    @JvmField var context: Context? = null

    companion object {
        @JvmField
        val instance = ContextHolder()
    }
}
