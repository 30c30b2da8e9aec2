// Stand-in for an R8-named runnable that the app's merged runnable builds to report an error (no
// served library has it): it holds its kind, target and error.
package d

class b_2(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val error: Throwable) : Runnable {
    override fun run() {}
}
