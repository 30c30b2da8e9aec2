/*
 * Content for view-based ad agents. It registers itself as the agent's content listener on
 * creation and reports an impression when the ad is clicked. It can also stop the agent and hide
 * its view inside a banner container.
 */
package com.cleversolutions.internal.content

import android.view.View
import androidx.annotation.MainThread
import com.cleversolutions.ads.mediation.AdAgent
import com.cleversolutions.ads.mediation.ViewAgent
import com.cleversolutions.internal.CASBannerInternal
import com.cleversolutions.internal.mediation.MediationController

/** @suppress */
internal class BannerContent(
    val agent: ViewAgent,
    controller: MediationController
): AgentContent(controller, null) {

    init {
        agent.setContentListener(this)
    }

    /**
     * The bit-2 guard in onImpression keeps this from counting twice when an impression was
     * already reported.
     */
    override fun onAgentClicked(agent: AdAgent) {
        onImpression(this.agent, this.agent.revenue / 1000.0, this.agent.flags)
        super.onAgentClicked(agent)
    }

    @MainThread
    fun hideView(container: CASBannerInternal) {
        val view = agent.view
        // An already hidden view returns early so onStop isn't repeated. A null view still goes
        // through the stop and clearing steps.
        if (view != null && view.visibility == View.GONE) return
        try {
            agent.log("Hidden agent", true)
            // Failures here and when clearing the container are logged, and hiding continues.
            agent.onStop()
        } catch (e: Throwable) {
            agent.logError("Exception on pause: $e")
        }
        agent.view?.visibility = View.GONE
        try {
            container.removeAllViewsInLayout()
        } catch (e: Throwable) {
            agent.logError("Remove all child: $e")
        }
    }

}
