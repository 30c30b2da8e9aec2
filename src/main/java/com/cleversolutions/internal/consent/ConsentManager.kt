package com.cleversolutions.internal.consent

import android.app.Activity
import androidx.annotation.WorkerThread
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.DeferredQueue

/** @suppress */
internal object ConsentManager : DeferredQueue.Listener {

    var consentRequested = false
    var dialogShowing = false

    @WorkerThread
    fun showConsentDialog() {
        val activity = DeferredQueue.provider.getActivity()
        if (activity != null) {
            TaskRunner.postMain(ConsentDialog(activity))
        } else { // Target Activity is not initialize!
            // No foreground Activity exists yet, so this object registers as a listener and the
            // dialog waits for the next resumed Activity.
            DeferredQueue.activityListeners += this
            // Creating dialog will be deferred :
            // Dialog will be shown on first foreground Activity.
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Unregister before posting so that later resumes do not open a second dialog.
        DeferredQueue.activityListeners -= this
        TaskRunner.postMain(ConsentDialog(activity))
    }

    override fun onActivityPaused(activity: Activity) {}

}
