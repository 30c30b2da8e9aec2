/*
 * Reacts to playback state changes of the onboarding video player. When the player becomes ready,
 * it shows the fragment's Skip button. When the video ends, it posts a VIDEO_SUCCESS event with
 * the device's current media volume, marks the introduction-video checklist item as completed, and
 * then calls the fragment's onVideoFinished callback. It reaches into the fragment's binding and
 * view model directly rather than holding state of its own.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding

import android.view.View
import com.google.android.exoplayer2.Player
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.presentation.profile.checklist.ChecklistActionType
import com.dalnolor.haby.words.android.data.networking.model.ChecklistRequestBody

class OnBoardingPlayerListener(private val fragment: OnBoardingVideoFragment) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                fragment.binding.btnSkip.visibility = View.VISIBLE
            }

            Player.STATE_ENDED -> {
                val volumePercent =
                    OnBoardingVideoFragment.getVolumePercent(fragment.requireContext())
                fragment.viewModel.run {
                    postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.VIDEO_SUCCESS.stringValue,
                            eventPayload = EventPayload(volume = volumePercent)
                        ),
                        false
                    )

                    // Only the first item that is still incomplete and whose action is the
                    // introduction video is picked. If none matches, no request is sent, so
                    // finishing the video again does not resend the checklist update.
                    val filtered = userRepository.checkList.value?.find {
                        !it.isCompleted && it.action?.actionType == ChecklistActionType.INTRODUCTION_VIDEO.stringValue
                    }
                    filtered?.let { checklistItem ->
                        checklistItem.isCompleted = true
                        runAsync(false) {
                            accountAPI.updateChecklistItemChecklist(
                                ChecklistRequestBody(checklistItem.id, true)
                            )
                        }
                    }
                }
                fragment.onVideoFinished?.invoke()
            }
        }
    }
}
