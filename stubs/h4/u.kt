// Stand-in for an R8-named sample of a player (no served library has it) that the first commit's
// DispatchComparator orders by its value.
package h4

class u {
    class a_2(@JvmField val c: Float)
}
