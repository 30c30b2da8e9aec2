// Stand-in for a listener list whose event the div2 merged callback g_2 is (no served library has
// it): an event is invoked on each listener.
package listeners

class ListenerList {
    interface Event {
        fun invoke(listener: Any)
    }
}
