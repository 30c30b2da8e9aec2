// Stand-ins for Firebase In-App Messaging's internals (not served) that the first commit's merged
// AppLovin callbacks name: no campaign is fetched or shown, so they keep nothing.
package com.google.firebase.inappmessaging.internal

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.inappmessaging.model.InAppMessage

class DisplayCallbacksImpl {
    companion object {
        @JvmStatic
        fun b(error: Throwable) {}

        @JvmStatic
        fun c(source: TaskCompletionSource<Void>, error: Throwable): Any = source.trySetException(Exception(error))
    }
}

class ProgramaticContextualTriggers {
    interface Listener {
        fun onEventTrigger(trigger: String?)
    }
}

class MetricsLoggerClient {
    companion object {
        @JvmStatic
        fun a(client: MetricsLoggerClient?, message: InAppMessage?, name: String?) {}
    }
}
