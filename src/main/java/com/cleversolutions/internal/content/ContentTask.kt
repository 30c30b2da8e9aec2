/*
 * Runnable that disposes the banner's agent for type 0 and reports an impression for any other
 * type, using agent.revenue / 1000 as the rate.
 */
package com.cleversolutions.internal.content

/** @suppress */
internal class ContentTask(
    private val owner : BannerContent,
    private val type : Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> owner.agent.disposeSafely()
            else -> {
                val agent = owner.agent
                owner.onImpression(agent, agent.revenue / 1000.0, agent.flags)
            }
        }
    }
}
