// Stand-in for an event listener that the div2 merged callback g_2 calls (no served library has
// it): the two callback orders it is handed, and the event info its constructors take.
package events

interface EventListener {
    fun onLongIntEvent()

    fun onIntLongEvent()

    class EventInfo
}
