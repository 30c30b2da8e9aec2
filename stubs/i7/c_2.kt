// Stand-in for the myTarget SDK's bidder token under the R8 name the first commit's myTarget
// bidder calls (not served): a token for the app's package.
package i7

import android.content.Context

object c_2 {
    @JvmStatic
    fun a(context: Context): String = "mytarget-" + context.packageName
}
