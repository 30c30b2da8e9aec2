// Stand-in for a session listener (no served library has it under this name) whose events the
// first commit's merged AppLovin callbacks deliver.
package session

interface SessionListener {
    fun onOpened()
    fun onClosed()
    fun onLoaded()
    fun onRemoved()
    fun onRestored()
    fun onRefreshed()

    class Dispatcher
}
