/*
 * Base for repeating handler tasks: run calls invoke while the job is active, and a false result
 * ends the job, after which CallHandler stops rescheduling it. cancel flips the atomic flag once
 * and removes any messages tagged with this job.
 */
package com.cleversolutions.basement

import android.os.Handler
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class HandlerJob : () -> Boolean, Job {

    private var handler: Handler? = null
    private val active = AtomicBoolean(true)

    final override fun cancel() {
        if (active.getAndSet(false)) {
            handler?.removeCallbacksAndMessages(this@HandlerJob)
        }
    }

    final override fun isActive(): Boolean {
        return active.get()
    }

    final override fun run() {
        if (active.get() && !invoke())
            active.set(false)
    }

    final override fun attachHandler(handler: Handler) {
        this.handler = handler
        active.set(true)
    }
}
