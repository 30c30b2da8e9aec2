// Stand-in for an R8-named ExoPlayer listener that the app's merged callback classes call (not in
// the served library): its callbacks, and the event time they are handed.
package w2

interface b_2 {
    fun Y()

    fun G()

    fun U()

    fun b()

    fun onDrmKeysLoaded()

    class a_2
}
