/*
 * Prefetches a list of image URLs with Glide one at a time and invokes a callback on the main
 * thread after the last one finishes. downloadImages stores the URLs in a queue and starts its
 * head. Each request carries a RetryImageLoadListener that either reloads the same URL or calls
 * completeLoadingIfDownloadQueueIsEmpty. That call removes the head and starts the next URL, so in
 * normal flow the head is the URL being loaded.
 */
package com.dalnolor.haby.words.android.domain

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

class GlideManager(private val context: Context) {
    /**
     * Each downloadImages call replaces this list rather than appending to it. Listeners of a
     * request still in flight then poll the new list.
     */
    private var downloadList: LinkedList<String> = LinkedList()

    /**
     * attempt counts the retries already made for this URL. A failure retries while attempt is
     * below maxAttempts, so maxAttempts 2 allows up to three loads. timeout is in milliseconds.
     */
    fun downloadImage(
        url: String,
        maxAttempts: Int,
        attempt: Int,
        priority: Priority,
        timeout: Int,
        completeLoadingCallback: (() -> Unit)?
    ) {
        val request = Glide.with(context)
            .load(url)
            .priority(priority)
            .timeout(timeout)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .listener(RetryImageLoadListener(attempt, maxAttempts, url, this, completeLoadingCallback))

        // submit starts the load without a view, so the outcome is seen only through the listener.
        request.submit()
    }

    fun downloadImages(
        imagesUrls: List<String>,
        callback: (() -> Unit)?
    ) {
        // An empty list completes at once on the calling thread, because no listener would ever
        // fire.
        if (imagesUrls.isEmpty()) {
            callback?.invoke()
            return
        }
        downloadList = LinkedList(imagesUrls)

        // Queued URLs start with maxAttempts 0, so each is tried once and a failure moves straight
        // to the next URL. Retries happen only for direct downloadImage calls with a larger
        // maxAttempts.
        downloadImage(
            downloadList.peek()!!,
            0,
            0,
            Priority.HIGH,
            3000,
            callback,
        )
    }

    class RetryImageLoadListener(
        private val attempt: Int,
        private val maxAttempts: Int,
        private val url: String?,
        private val manager: GlideManager,
        private val callback: (() -> Unit)?
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            if (attempt < maxAttempts) {
                // A retry keeps the same URL and callback but uses a 20000 ms timeout instead of
                // the 3000 ms of a first try.
                manager.downloadImage(
                    url!!,
                    maxAttempts,
                    attempt + 1,
                    Priority.HIGH,
                    20000,
                    callback,
                )
            } else {
                // With no retries left, the URL is dropped from the queue as if it had loaded, so
                // one bad image does not stop the rest.
                completeLoadingIfDownloadQueueIsEmpty(manager, callback)
            }
            // Returning false leaves Glide to handle the failure as it normally would.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource.toBitmap() == null) {
                if (attempt < maxAttempts) {
                    manager.downloadImage(
                        url!!,
                        maxAttempts,
                        attempt + 1,
                        Priority.HIGH,
                        20000,
                        callback,
                    )
                } else {
                    completeLoadingIfDownloadQueueIsEmpty(manager, callback)
                }
            } else {
                completeLoadingIfDownloadQueueIsEmpty(manager, callback)
            }
            // Returning true tells Glide the listener has handled the result, so the target is not
            // given the resource.
            return true
        }
    }

    companion object {
        fun completeLoadingIfDownloadQueueIsEmpty(
            manager: GlideManager,
            callback: (() -> Unit)?
        ) {
            // Removes the URL whose request just finished.
            manager.downloadList.poll()
            // Given two URLs, the first finish leaves one URL, which is loaded next. The second
            // finish empties the queue, and the callback is posted once to the main dispatcher.
            if (manager.downloadList.isEmpty()) {
                GlobalScope.launch(Dispatchers.Main) {
                    callback?.invoke()
                }
            } else {
                manager.downloadImage(
                    manager.downloadList.peek()!!,
                    0,
                    0,
                    Priority.HIGH,
                    3000,
                    callback,
                )
            }
        }
    }
}

private fun completeLoadingIfDownloadQueueIsEmpty(callback: (() -> Unit)?) =
    try {
        callback?.invoke()
    } catch (e: Exception) {
        // Callback failures are ignored
    }
