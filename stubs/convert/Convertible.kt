// Stand-in for a convertible value (no served library has it under this name) that the first
// commit's merged AppLovin callbacks convert.
package convert

interface Convertible {
    fun convert(): Any?
}
