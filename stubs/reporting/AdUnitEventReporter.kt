// Stand-in for ironSource's ad-unit event reporter (not served), the base reporter under the name
// the auction reporter extends.
package reporting

import com.ironsource.mediationsdk.adunit.events.AdUnitEventTracker
import eventing.BaseEventReporter

open class AdUnitEventReporter(tracker: AdUnitEventTracker) : BaseEventReporter(tracker)
