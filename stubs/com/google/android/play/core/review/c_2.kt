// Stand-in for Play's review manager under the R8 name the first commit's merged callbacks use
// (not in the served review library): it hands on to the served ReviewManager's review flow.
package com.google.android.play.core.review

import android.app.Activity
import tasks.CompletionListener
import tasks.PendingTask

class c_2(private val manager: ReviewManager) {
    fun a(activity: Activity, reviewInfo: ReviewInfo): Flow = Flow(manager.launchReviewFlow(activity, reviewInfo))

    class Flow(private val task: com.google.android.gms.tasks.Task<Void>) {
        fun addListener(listener: CompletionListener<Any?>) {
            task.addOnCompleteListener { listener.onComplete(PendingTask(it.isSuccessful, null)) }
        }
    }
}
