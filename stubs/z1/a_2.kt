// Stand-in for an R8-named Facebook integrity data holder (not in the served SDK under this name):
// it holds the parsed parts of a rules string, none of which are parsed here.
package z1

class a_2(@JvmField val a: String) {
    @JvmField val b: Any? = null
    @JvmField val c: Any? = null
}
