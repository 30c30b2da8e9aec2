// Stand-in for the Facebook SDK's entry point under the name the app's merged runnable uses: the
// served SDK's FacebookSdk object and its event-usage limit.
package app.ui

import android.content.Context
import com.facebook.FacebookSdk

object m_2 {
    @JvmField
    val a: Any = FacebookSdk

    @JvmStatic
    fun h(context: Context): Boolean = FacebookSdk.getLimitEventAndDataUsage(context)
}
