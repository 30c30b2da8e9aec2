// Stand-in for Firebase In-App Messaging's message stream (not served): no campaign is fetched, so
// an event triggers nothing.
package com.google.firebase.inappmessaging.internal

import com.google.internal.firebase.inappmessaging.v1.`CampaignProto$ThickContent`

class InAppMessageStreamManager {
    companion object {
        @JvmStatic
        fun o(manager: InAppMessageStreamManager, event: String?): Any? = null

        @JvmStatic
        fun i(event: String) {}

        @JvmStatic
        fun p(error: Throwable) {}

        @JvmStatic
        fun z(shown: Boolean) {}

        @JvmStatic
        fun C(manager: InAppMessageStreamManager?, event: String?, content: `CampaignProto$ThickContent`?): Any? = null
    }
}
