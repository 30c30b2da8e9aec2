// Stand-in for Crashlytics' task helper under the name the app's merged callback class calls
// (firebase-crashlytics is not on the build, see FirebaseCrashlytics): it passes a task's outcome
// on to a task completion source.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

object Utils {
    @JvmStatic
    fun b(source: TaskCompletionSource<*>, task: Task<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        val into = source as TaskCompletionSource<Any?>
        if (task.isSuccessful) into.trySetResult(task.result) else task.exception?.let { into.trySetException(it) }
        return null
    }
}
