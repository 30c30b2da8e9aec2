// Stand-in for R8-named callback interfaces that the app's merged classes implement (no served
// library has them): a marker, and a consumer of values.
package va

interface e_2

interface d_2<T> {
    fun accept(value: T)
}
