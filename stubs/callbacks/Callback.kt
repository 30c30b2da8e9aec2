// Stand-in for a callback (no served library has it under this name) that the first commit's
// merged AppLovin callbacks run.
package callbacks

interface Callback {
    fun invoke()
}
