// Stand-in for the mediation SDK's InMobi adapter step that the app's merged runnable runs (the
// InMobi adapter is not in the first commit and the network is not served): it holds its owner,
// which initialises it on a context.
package com.cleversolutions.adapters.inmobi

import android.content.Context

class d_2(@JvmField val o: Any?) {
    interface a_2 {
        fun j(context: Context, step: d_2)
    }
}
