// Stand-in for the Facebook SDK's attribution identifiers under the name the app's merged runnable
// uses: it hands on to the served SDK's AttributionIdentifiers.
package com.facebook.internal

import android.content.Context

class a_2 {
    object a_3 {
        @JvmStatic
        fun a(context: Context): AttributionIdentifiers? = AttributionIdentifiers.getAttributionIdentifiers(context)
    }
}
