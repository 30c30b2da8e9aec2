// Stand-in for the Facebook SDK's entry point under the name the app's copies of its token
// storage and event rules use: it reads the served SDK's FacebookSdk.
package app.ui

import android.content.Context
import com.facebook.FacebookSdk

object SdkCore {
    val applicationContext: Context
        get() = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun getApplicationId(): String = FacebookSdk.getApplicationId()
}
