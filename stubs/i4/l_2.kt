// Stand-in for an R8-named listener-set event that the app's merged callback class implements
// (ExoPlayer's, under a name the served library lacks): an event invoked on each listener.
package i4

class l_2 {
    interface a_2<T> {
        fun invoke(listener: T)
    }
}

/** An R8-named function of a reactive chain that the merged callbacks implement. */
interface f_2 {
    fun apply(value: Any?): Any
}
