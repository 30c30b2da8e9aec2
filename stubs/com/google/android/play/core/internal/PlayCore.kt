// Stand-in for Play Core's internal service binders under the R8 names that the first commit's
// kotlin/jvm/internal helpers use (not in the served Play libraries): a binder-to-service
// converter, the service interfaces, and proxies that hold their binder.
package com.google.android.play.core.internal

import android.os.IBinder

interface m_2 {
    fun a(binder: IBinder?): Any?
}

interface l0_2

interface b_2

class j0_2(val binder: IBinder)

class v0_2(val binder: IBinder)

object k0_2 {
    @JvmField
    val c: Any? = null
}

object a_2 {
    @JvmField
    val c: Any? = null
}
