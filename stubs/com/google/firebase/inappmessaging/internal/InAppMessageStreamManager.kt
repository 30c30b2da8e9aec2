// Stand-in for Firebase In-App Messaging's message stream (not served): no campaign is fetched, so
// an event triggers nothing.
package com.google.firebase.inappmessaging.internal

class InAppMessageStreamManager {
    companion object {
        @JvmStatic
        fun o(manager: InAppMessageStreamManager, event: String?): Any? = null
    }
}
