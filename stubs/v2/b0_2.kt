// Stand-in for an R8-named ExoPlayer media source that the app's merged callback class reads (not
// in the served library): it holds its error.
package v2

class b0_2(@JvmField val f: Any?)
