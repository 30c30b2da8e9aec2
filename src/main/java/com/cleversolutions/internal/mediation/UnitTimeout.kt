package com.cleversolutions.internal.mediation

import android.os.Handler

import com.cleversolutions.basement.Job
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.ads.mediation.AgentBase
import com.cleversolutions.internal.Clock

import java.lang.ref.WeakReference

/**
 * Holds the unit only weakly, so a pending timeout does not keep it alive. A collected unit makes
 * the job inactive.
 */
open class UnitTimeout : Job {
    private var unitRef: WeakReference<AgentBase>? = null
    private var handler: Handler? = null

    fun schedule(unit: AgentBase) {
        unit.startLoading()
        unitRef = WeakReference(unit)
        // The delay is one fifth of Clock.interval(); for example, an interval of 10000 gives
        // 2000.
        TaskRunner.postDelayed(Clock.interval() / 5, this)
    }

    fun isCurrent(unit: AgentBase): Boolean {
        val unitStored = unitRef?.get()
        // Only the unit the queue holds is current; a cancelled queue holds none, so a unit that
        // reports again after its load was handled does not restart the waterfall.
        return unitStored == unit
    }

    override fun cancel() {
        unitRef = null
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun isActive(): Boolean {
        return unitRef?.get() != null
    }

    override fun run() {
        handler = null
        // Clears the reference after firing, so isActive turns false and a repeat run does
        // nothing.
        unitRef?.get()?.onTimeout()
        unitRef = null
    }

    override fun attachHandler(handler: Handler) {
        this.handler = handler
    }
}
