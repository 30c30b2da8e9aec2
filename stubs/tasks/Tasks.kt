// Stand-in for a small task API (no served library has it under these names) that the first
// commit's merged AppLovin callbacks listen to: a pending task's outcome and its listener.
package tasks

class PendingTask<T>(val isSuccessful: Boolean, val result: T?)

interface CompletionListener<T> {
    fun onComplete(task: PendingTask<T>)
}
