/*
 * A Runnable that a handler can attach to, query and cancel.
 */
package com.cleversolutions.basement

import android.os.Handler

interface Job : Runnable {

    /**
     * Cancel the run
     */
    fun cancel()

    fun isActive(): Boolean

    fun attachHandler(handler: Handler)

}
