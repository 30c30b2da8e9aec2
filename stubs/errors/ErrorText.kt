// Stand-in for an error formatter (no served library has it under this name) that the first
// commit's merged AppLovin callbacks log with.
package errors

object ErrorText {
    @JvmStatic
    fun describe(e: Throwable): String = e.toString()
}
