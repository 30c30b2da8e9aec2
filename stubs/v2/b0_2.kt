// Stand-in for an R8-named ExoPlayer playback state that the app's merged callback classes read
// (not in the served library): it holds its error, play-when-ready flag and state.
package v2

class b0_2(@JvmField val f: Any?, @JvmField val l: Any? = null, @JvmField val e: Any? = null)
