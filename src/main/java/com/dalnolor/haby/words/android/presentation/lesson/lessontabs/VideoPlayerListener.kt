/*
 * Reacts to video player events for a lesson tab by posting start, pause and completion tracking
 * events through the fragment's lesson view model and by managing the duration label. It shares
 * two flags with the fragment: isFullScreen is set when playback first starts and cleared when it
 * ends, and wasPlaying is set at the end so that the stop which follows is not reported as a
 * pause. Only the isPlaying and playback-state callbacks do anything, and every other listener
 * method is empty. When the video completes in landscape, it also backs out of the fragment's
 * fullscreen dialog.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.content.pm.ActivityInfo
import android.view.View

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName

class VideoPlayerListener(val fragment: VideoLessonTabFragment) : Player.Listener {
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }


    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * isFullScreen marks a started viewing, so a start event is posted once until STATE_ENDED
     * clears it.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // A start event is sent only on the first play after creation or after an ending; resuming
        // after a pause finds isFullScreen already true and posts nothing.
        if (isPlaying) {
            if (!fragment.isFullScreen) {
                fragment.isFullScreen = true
                // Clearing wasPlaying re-arms pause reporting for a replay after the video ended.
                if (fragment.wasPlaying)
                    fragment.wasPlaying = false
                fragment.lessonViewModel.postEvent(EventTrackRequestBody(
                    eventName = EventName.THEORY_VIDEO_START.stringValue,
                    eventPayload = EventPayload(lessonId = fragment.lessonViewModel.topicsRuntimeRepository.currentLesson.lessonId)), false)
            }
        }

        if (!isPlaying) {
            // Pauses are reported only once viewing has started and not after an ending, which
            // sets wasPlaying; a buffering stall that turns isPlaying false also passes this
            // check.
            if (fragment.isFullScreen && !fragment.wasPlaying) {
                val length = (fragment.player.duration / 1000).toInt()
                // The percent uses whole seconds on both sides and truncates: 47,900 ms of 95,400
                // ms gives 47 / 95 = 0.4947, so 49.
                val needToResume =
                    (((fragment.player.currentPosition / 1000).toInt().toFloat() / length) * 100)
                        .toInt()
                fragment.lessonViewModel.postEvent(EventTrackRequestBody(
                    eventName = EventName.THEORY_VIDEO_PAUSE.stringValue,
                    eventPayload = EventPayload(
                        lessonId = fragment.lessonViewModel.topicsRuntimeRepository.currentLesson.lessonId,
                        fullVideoLength = (fragment.player.duration / 1000).toInt(),
                        timeStamp = (fragment.player.currentPosition / 1000).toInt().toString(),
                        watchedPercent = needToResume)), false)
            }
        }
        // The label is hidden on every play or pause change, so the visibility check in
        // onPlaybackStateChanged skips updating it from then on.
        fragment.binding.textDuration.visibility = View.GONE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // The label is filled in only while it is still visible, that is, before any play or
            // pause change has hidden it; the hour part is dropped, so 3,725 s shows 02 min 05 sec
            // and 45 s shows 45 sec.
            if (fragment.binding.textDuration.visibility == View.VISIBLE) {
                with(fragment.binding.textDuration) {
                    animate().alpha(1f).setDuration(500).start()
                    val seconds = fragment.player.duration / 1000
                    // Minutes within the last started hour
                    val minutes = (seconds % 3600) / 60
                    val secondsLeft = seconds % 60
                    if (minutes == 0L)
                        text = String.format("%02d sec", secondsLeft)
                    else
                        text = String.format("%02d min %02d sec", minutes, secondsLeft)
                }
            }
        }

        if (playbackState == Player.STATE_ENDED) {
            fragment.isFullScreen = false
            // Setting wasPlaying makes any later isPlaying=false skip the pause event until the
            // next play clears it, while clearing isFullScreen lets that next play post a fresh
            // start event.
            fragment.wasPlaying = true
            fragment.lessonViewModel.postEvent(
                EventTrackRequestBody(eventName = EventName.THEORY_VIDEO_SUCCESS.stringValue,
                    eventPayload = EventPayload(
                        lessonId = fragment.lessonViewModel.topicsRuntimeRepository.currentLesson.lessonId)),
                false)
            // Only a landscape activity triggers the dialog's back handling; if fullScreenDialog
            // is null, nothing happens.
            if (fragment.requireActivity().requestedOrientation ==
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                fragment.fullScreenDialog?.onBackPressed()
            }
        }
    }
}
