// Stand-in for Remote Config's fetch handler and config container (firebase-config is not served,
// see FirebaseRemoteConfig): a fetch response's next step gives the container it holds.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigContainer

class ConfigFetchHandler {
    class FetchResponse

    companion object {
        @JvmStatic
        fun d(response: FetchResponse?, container: ConfigContainer?): Task<Any?> = Tasks.forResult(container)
    }
}
