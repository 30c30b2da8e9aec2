// Stand-in for the mediation SDK's AdColony signal listener (not served): it hands the signals
// the AdColony stand-in collects to the first commit's bid agent on the work thread.
package com.cleversolutions.adapters.adcolony

import com.adcolony.sdk.AdColonySignalsListener
import com.cleversolutions.basement.TaskRunner
import com.cleversolutions.internal.bidding.BidRequestWriter

internal class AdColonySignalListener(
    private val agent: AdColonyBidAgent,
    private val request: BidRequestWriter
) : AdColonySignalsListener {
    override fun onSuccess(signals: String) = TaskRunner.postWork { agent.sendBidRequest(request, signals) }

    override fun onFailure() = TaskRunner.postWork { agent.sendBidRequest(request, null) }
}
