// Stand-in for an R8-named helper that the first commit's ironSource event reporters call (not in
// the served constraintlayout-solver): a map holding one entry.
package androidx.constraintlayout.solver

object a_2 {
    @JvmStatic
    fun g(key: String, value: Any?): HashMap<String, Any?> = hashMapOf(key to value)
}
