/*
 * Turns the finished-lesson scroll content into a JPEG in the app cache and opens a system share
 * chooser with that image and a text holding a keyfact link or the site URL. Before it shares, it
 * stores a share-click tracking body on the event repository. The chooser reports the picked
 * target through a broadcast PendingIntent aimed at SharingReceiver. Two seconds after the chooser
 * opens, it starts the fragment's ShareAction timer on the view lifecycle scope.
 */
package com.dalnolor.haby.words.android.presentation.lesson.finished

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.extension.startTimer
import com.dalnolor.haby.words.android.services.SharingReceiver
import util.DimensionUtils
import java.io.File
import java.io.FileOutputStream

class ShareKeyfactsRunnable(
    private val context: LessonFinishedFragment,
    private val lessonViewModel: LessonFinishedViewModel,
) :
    Runnable {
    override fun run() {

        context.topicsViewModel.eventRepository.trackingRequestBody = EventTrackRequestBody(
            eventName = EventName.SHARE_ALL_KEY_FACTS_CLICK.stringValue,
            eventPayload = EventPayload(
                lessonId = lessonViewModel.lesson.lessonId,
            )
        )

        val scrollView = context.binding.scrollViewLessonComplete
        // The bitmap is as tall as the scroll child's full content, not just the visible part,
        // less 124dp. Drawing starts at the top, so the bottom 124dp of content falls outside the
        // image.
        var bitmap = Bitmap.createBitmap(
            context.binding.root.width,
            scrollView.getChildAt(0).height - DimensionUtils.dpToPx(124),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The scroll view's background is drawn first, or white if it has none, so the JPEG, which
        // has no alpha, gets an opaque base.
        scrollView.background?.draw(canvas) ?: canvas.drawColor(context.resources.getColor(R.color.white))
        scrollView.draw(canvas)

        val path = File(context.requireContext().cacheDir, "images")
        path.mkdirs()
        // The folder and file name are the same on every run, so each share overwrites the last
        // image.
        val file = File(path, "share.jpeg")

        // A failed write is only logged, and the share still goes ahead with whatever file is at
        // that path.
        try {
            val fOut = FileOutputStream(file)
            val bitmap1 = bitmap
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The content URI uses the authority packageName + ".fileprovider". The read-grant flag
        // below lets the receiving app open it.
        val uri = FileProvider.getUriForFile(
            context.requireContext(),
            context.requireContext().packageName + ".fileprovider", file
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = context.requireContext().contentResolver.getType(uri)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.share_all_keyfacts_subject))
        val shareExtra: String = context.resources.getString(R.string.share_all_keyfacts_message)
        // if there is a keyfact, share keyfact link, else, share app link.
        val fdl =
            lessonViewModel.lesson.keyfacts.firstOrNull { it.fdlURL != null }?.fdlURL
                ?: context.resources.getString(R.string.site_url)

        // The format string gets the app name and then the link as its two arguments.
        val shareText: String = String.format(shareExtra, context.resources.getString(R.string.app_name), fdl)

        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        // FLAG_MUTABLE lets the chooser add the chosen component to this broadcast when it fires.
        val pi: PendingIntent = PendingIntent.getBroadcast(
            context.requireContext(),
            1000,
            Intent(context.requireContext(), SharingReceiver::class.java),
            PendingIntent.FLAG_MUTABLE
        )

        context.requireContext().startActivity(
            Intent.createChooser(
                intent,
                null,
                pi.intentSender
            )
        )

        // Run the follow-up action two seconds after the share sheet opens.
        context.viewLifecycleOwner.lifecycleScope.startTimer(2000, LessonFinishedFragment.ShareAction(context))
    }
}
