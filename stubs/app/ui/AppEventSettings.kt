// Stand-in for the Facebook SDK's automatic app-event setting under the name the app's shared
// click handler uses: it reads the served SDK's setting.
package app.ui

import com.facebook.FacebookSdk

object AppEventSettings {
    @JvmStatic
    fun isAutoLogEnabled(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()
}
