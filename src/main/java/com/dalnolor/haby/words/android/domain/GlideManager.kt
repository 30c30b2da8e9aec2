package com.dalnolor.haby.words.android.domain

/**
 * A null callback does nothing, and this function never throws.
 */
private fun completeLoadingIfDownloadQueueIsEmpty(callback: (() -> Unit)?) =
    try {
        callback?.invoke()
    } catch (e: Exception) {
        // Callback failures are ignored
    }
