// Stand-in for the AdColony SDK's toast helpers that the app calls (the SDK is not served):
// each shows its text as a short toast; j0_2 also holds the AdColony stand-in's state and, under
// that R8 name, the ironSource agents' shared banner and error report.
package com.adcolony.sdk

import android.content.Context
import android.widget.Toast
import com.cleversolutions.ads.mediation.AdAgent
import com.ironsource.mediationsdk.logger.IronSourceError
import java.lang.ref.WeakReference

object j0_2 {
    @JvmStatic
    fun n(context: Context, text: String?) {
        Toast.makeText(context, text.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    /** Whether the AdColony stand-in is configured. */
    @JvmField
    var e = false

    private val controller = Controller()

    /** The SDK's state: its zones (u), and flags B and C that mark it shut down. */
    class Controller {
        @JvmField val u = HashMap<String, AdColonyZone>()
        @JvmField var B = false
        @JvmField var C = false
    }

    @JvmStatic
    fun f(): Controller = controller

    /** Whether the SDK is ready. */
    @JvmStatic
    fun i(): Boolean = e

    /** The ironSource banner layout alive now, held weakly (used by the ironSource agents). */
    @JvmField
    var h: WeakReference<*>? = null

    /**
     * An ironSource load error handed to the agent with the mediation's code: no fill (509) is 3,
     * a connection error (520) 2, others 0.
     */
    @JvmStatic
    fun b(agent: AdAgent, error: IronSourceError?) {
        agent.postAction(error?.errorMessage ?: "Empty error", when (error?.errorCode) {
            509 -> 3
            520 -> 2
            else -> 0
        })
    }
}

fun Context.showToast(text: String?) = j0_2.n(this, text)

fun Context.o(text: String?) = j0_2.n(this, text)

/** Stand-ins for an R8-named AdColony listener and its event, which the first commit's MiscHelpers implements and reads. */
interface l5_2 {
    fun a(o: Any?)
}

class t3_2
