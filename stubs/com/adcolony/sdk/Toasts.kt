// Stand-in for the AdColony SDK's toast helpers that the app calls (the SDK is not served):
// each shows its text as a short toast.
package com.adcolony.sdk

import android.content.Context
import android.widget.Toast

object j0_2 {
    @JvmStatic
    fun n(context: Context, text: String?) {
        Toast.makeText(context, text.orEmpty(), Toast.LENGTH_SHORT).show()
    }
}

fun Context.showToast(text: String?) = j0_2.n(this, text)

fun Context.o(text: String?) = j0_2.n(this, text)

/** Stand-ins for an R8-named AdColony listener and its event, which the first commit's MiscHelpers implements and reads. */
interface l5_2 {
    fun a(o: Any?)
}

class t3_2
