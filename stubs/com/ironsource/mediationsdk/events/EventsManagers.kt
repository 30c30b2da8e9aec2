// Stand-in for ironSource's event managers (not served): an event holds its id, time and data,
// and a manager keeps the events logged to it.
package com.ironsource.mediationsdk.events

import org.json.JSONObject

class EventData(val eventId: Int, val timestamp: Long, val additionalData: JSONObject)

open class BaseEventsManager {
    val events = mutableListOf<EventData>()

    fun log(event: EventData) {
        events.add(event)
    }
}

class InterstitialEventsManager : BaseEventsManager() {
    companion object {
        private val instance = InterstitialEventsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class RewardedVideoEventsManager : BaseEventsManager() {
    companion object {
        private val instance = RewardedVideoEventsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
