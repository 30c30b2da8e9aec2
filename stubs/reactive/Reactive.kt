// Stand-in for a reactive library's receiver and transform (no served library has them under
// these names) that the first commit's merged AppLovin callbacks implement.
package reactive

interface Receiver<T> {
    fun accept(value: T)
}

interface Transform<A, B> {
    fun apply(value: A): B
}
