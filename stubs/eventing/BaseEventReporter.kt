// Stand-in for ironSource's base event reporter (not served): it hands each event to its tracker,
// stamped with the time.
package eventing

import com.ironsource.mediationsdk.adunit.events.AdEventType
import com.ironsource.mediationsdk.adunit.events.AdUnitEventTracker

open class BaseEventReporter(@JvmField val tracker: AdUnitEventTracker) {
    fun sendEvent(type: AdEventType, data: HashMap<String, Any>?) {
        tracker.reportEvent(type, data, System.currentTimeMillis())
    }
}
