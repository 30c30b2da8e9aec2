/*
 * Fetches the Firebase Cloud Messaging registration token and sends it to the backend through
 * AuthAPI. getFirebaseNotificationToken starts the asynchronous token request and hands the
 * completed task to onFirebaseTokenTask, which turns it into a token or null for the callback.
 * registerNotificationToken registers non-null tokens from a GlobalScope coroutine and reports
 * failures through ExceptionLogger.
 */
package com.dalnolor.haby.words.android.domain

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.model.FirebaseRegistrationRequestBody
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun onFirebaseTokenTask(
    callback: (String?) -> Unit,
    task: Task<String>,
) {
    // A failed or cancelled task has no result to read, so the callback gets null.
    if (!task.isSuccessful) {
        callback(null)
        return
    }
    // The catch also covers exceptions thrown by the callback itself, in which case the callback
    // runs a second time with null.
    try {
        callback(task.result)
    } catch (e: Exception) {
        callback(null)
        // logException is a suspend function, so it is started in a coroutine rather than called
        // from this listener.
        GlobalScope.launch {
            ExceptionLogger.logException(e)
        }
    }
}

fun getFirebaseNotificationToken(callback: (String?) -> Unit) {
    FirebaseMessaging
        .getInstance()
        .token
        .addOnCompleteListener(
            OnCompleteListener<String> { task ->
                onFirebaseTokenTask(callback, task)
            },
        )
}

fun registerNotificationToken(authAPI: AuthAPI) {
    getFirebaseNotificationToken { token ->
        token ?: return@getFirebaseNotificationToken
        GlobalScope.launch {
            try {
                authAPI.registerNotificationsToken(
                    FirebaseRegistrationRequestBody(
                        registrationToken = token,
                    ),
                )
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
    }
}
