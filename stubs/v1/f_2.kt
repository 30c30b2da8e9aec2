// Stand-in for an R8-named Facebook rules store (not in the served SDK under this name): it keeps
// nothing.
package v1

class f_2 {
    companion object {
        @JvmStatic
        fun f(key: String, value: String) {}
    }
}
