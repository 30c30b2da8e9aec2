package com.dalnolor.haby.words.android.data.repository

/**
 * A null callback makes invoke a no-op.
 */
class QueueEmptyNotifier(private val onQueueEmpty: (() -> Unit)?) {
    fun invoke() {
        try {
            if (onQueueEmpty != null) {
                onQueueEmpty.invoke()
            }
        } catch (e: Exception) {
            // Exceptions thrown by the callback are ignored
        }
    }
}
