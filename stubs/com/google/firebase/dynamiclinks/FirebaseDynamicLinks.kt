// Stand-in for Firebase Dynamic Links (firebase-dynamic-links is not served). Without the link
// service, a dynamic link reaches the app as the deep link in the intent's data, which is read
// here: an http(s) link gives its data, any other intent none.
package com.google.firebase.dynamiclinks

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val link = intent?.data?.takeIf { it.scheme == "https" || it.scheme == "http" }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(it) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
