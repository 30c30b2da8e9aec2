/*
 * Downloads a list of image URLs one at a time through Glide, shrinks each image to at most 800 px
 * on its longer side, and keeps it in bitmapCache keyed by URL. startDownloads fills downloadList
 * and loads its head. Each successful load's callback removes that head and starts the next URL,
 * so a run has one request in flight at a time. A URL that still fails, or gives no bitmap, once
 * its attempts are used up ends the whole run early. isStopped gates every step and callback, and
 * onComplete is posted to the main thread when a run ends.
 */
package com.dalnolor.haby.words.android.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.LinkedList

class MechanicImagesRepository(
    private val context: Context,
) {
    /**
     * Each loaded URL maps to its scaled bitmap; loading the same URL again replaces the entry,
     * and the map is emptied only when startDownloads is asked to clear it.
     */
    var bitmapCache = LinkedHashMap<String, Bitmap>()
    /**
     * The head is the URL currently loading; it is removed only after its request finishes.
     */
    var downloadList: LinkedList<String> = LinkedList()
    /**
     * True before the first run and after each run ends; while it is set, loadImage and both
     * listener callbacks do nothing.
     */
    var isStopped = true

    fun startDownloads(
        items: ArrayList<String>,
        clearExisting: Boolean,
        onComplete: () -> Unit
    ) {
        // An empty list calls onComplete straight away on the caller's thread, not posted to main,
        // and leaves isStopped and the cache unchanged.
        if (items.isEmpty()) {
            onComplete.invoke()
            return
        }
        // This has to be cleared before loadImage is called, because loadImage returns at once
        // while it is true.
        isStopped = false

        this.downloadList = LinkedList(items)
        if (clearExisting) bitmapCache.clear()

        // peek rather than poll keeps the URL at the head until its load finishes; with
        // maxAttempts 0, a first failure goes straight to ending the run.
        val next = downloadList.peek()
        loadImage(next, 0, 0, Priority.HIGH, REQUEST_TIMEOUT, onComplete)
    }

    private fun completeLoadingIfDownloadQueueIsEmpty(
        goToNext: Boolean,
        onComplete: () -> Unit
    ) {
        // Drops the URL that just finished; with goToNext true the run ends here even if URLs
        // remain.
        downloadList.poll()
        if (downloadList.isEmpty() || goToNext) {
            isStopped = true
            // Glide calls back off the main thread, so onComplete is posted to the main
            // dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                onComplete()
            }
            return
        }

        val next = downloadList.peek()
        loadImage(next, 0, 0, Priority.HIGH, REQUEST_TIMEOUT, onComplete)
    }

    fun loadImage(
        url: String,
        maxAttempts: Int,
        currentAttempt: Int,
        priority: Priority,
        timeoutMS: Int,
        onComplete: () -> Unit
    ) {
        if (isStopped) return
        Glide.with(context)
            .load(url)
            .priority(priority)
            .timeout(timeoutMS)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A retry reloads the same URL with a 20000 ms timeout until currentAttempt
                    // reaches maxAttempts; for example, maxAttempts 2 gives three requests in
                    // total.
                    if (!isStopped) {
                        if (currentAttempt < maxAttempts) {
                            loadImage(
                                url,
                                maxAttempts,
                                currentAttempt + 1,
                                Priority.HIGH,
                                REQUEST_TIMEOUT_NEXT,
                                onComplete
                            )
                        } else {
                            completeLoadingIfDownloadQueueIsEmpty(true, onComplete)
                        }
                    }
                    // Returning false lets Glide carry on with its own failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (!isStopped) {
                        // A null resource takes the same retry-or-end path as a load failure.
                        val drawable = resource?.toBitmap()
                        if (drawable == null) {
                            if (currentAttempt < maxAttempts) {
                                loadImage(
                                    url,
                                    maxAttempts,
                                    currentAttempt + 1,
                                    Priority.HIGH,
                                    REQUEST_TIMEOUT_NEXT,
                                    onComplete
                                )
                            } else {
                                completeLoadingIfDownloadQueueIsEmpty(true, onComplete)
                            }
                        } else {
                            var bitmap: Bitmap = drawable
                            // Scale down so that the longer side is at most 800 px
                            val scale = when {
                                bitmap.width >= bitmap.height && bitmap.width > 800f -> 800f / bitmap.width
                                bitmap.height > bitmap.width && bitmap.height > 800f -> 800f / bitmap.height
                                else -> 1f
                            }
                            if (scale != 1f) {
                                bitmap = Bitmap.createScaledBitmap(
                                    bitmap,
                                    (bitmap.width * scale).toInt(),
                                    (bitmap.height * scale).toInt(),
                                    false
                                )
                            }
                            // The bitmap is cached before the queue advances, so it is in the map
                            // by the time onComplete runs.
                            bitmapCache[url] = bitmap
                            completeLoadingIfDownloadQueueIsEmpty(false, onComplete)
                        }
                    }

                    // Returning true tells Glide the listener consumed the result, so the
                    // submitted target is not given the resource.
                    return true
                }
            })
            .submit()
    }

    companion object {
        /**
         * This timeout, in milliseconds, applies to the first request for each URL; retries use
         * the longer one below.
         */
        private const val REQUEST_TIMEOUT = 7500
        private const val REQUEST_TIMEOUT_NEXT = 20000
    }
}
