/*
 * Builds one player source from a media item: the video is read by a progressive source and, when
 * a subtitle uri is given, paired with a text track. Both sources read through the same
 * DefaultDataSource factory.
 */
package media

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.MimeTypes

/**
 * Builds the media source of a video with its subtitle file beside it; an empty subtitle uri
 * gives the video alone.
 */
class SubtitledMediaSourceFactory(context: Context) {

    data class MediaSourceSubtitle(val mediaItem: MediaItem, val subtitleUri: Uri)

    private val dataSourceFactory = DefaultDataSource.Factory(context)

    fun createMediaSource(source: MediaSourceSubtitle): MediaSource {
        val video = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(source.mediaItem)
        /**
         * The uri's string form being empty means there are no subtitles, so the bare video source
         * is returned.
         */
        if (source.subtitleUri.toString().isEmpty()) return video
        /**
         * Only a uri ending in ".srt" is read as SubRip. Any other uri, for example one ending in
         * ".vtt" or one with no extension, is declared WebVTT.
         */
        val mimeType = if (source.subtitleUri.toString().endsWith(".srt")) MimeTypes.APPLICATION_SUBRIP else MimeTypes.TEXT_VTT
        val subtitle = MediaItem.SubtitleConfiguration.Builder(source.subtitleUri)
            .setMimeType(mimeType)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()
        /**
         * The merged source exposes the video's tracks and the subtitle track together. TIME_UNSET
         * leaves the subtitle's duration unknown.
         */
        return MergingMediaSource(
            video,
            SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitle, C.TIME_UNSET)
        )
    }
}
