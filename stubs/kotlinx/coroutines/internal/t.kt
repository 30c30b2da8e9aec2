// Stand-in for an R8-named symbol of the coroutines library that the first commit's
// kotlin/jvm/internal Helpers makes a marker of (not in the served kotlinx-coroutines): it holds
// its name.
package kotlinx.coroutines.internal

class t(val symbol: String) {
    override fun toString() = "<$symbol>"
}
