// Stand-in for an R8-named ExoPlayer listener that the app's merged callback class calls (not in
// the served library).
package w2

interface b_2 {
    fun Y()
}
