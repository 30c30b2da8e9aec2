// Stand-in for the Facebook SDK's entry point under the R8 name the first commit's merged runnables
// use: the served SDK's application context.
package g1

import android.content.Context
import com.facebook.FacebookSdk

object m_2 {
    @JvmStatic
    fun a(): Context = FacebookSdk.getApplicationContext()
}
