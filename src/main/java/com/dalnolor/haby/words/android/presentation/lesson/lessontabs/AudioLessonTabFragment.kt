/*
 * Plays the current lesson's audio and shows its transcription in one lesson tab. onViewCreated
 * builds a SimpleExoPlayer, wraps it in n0_2, logs a theory-start event, passes a media source
 * built from the lesson's audio path to f, and attaches the player view through d. Observers
 * reveal the transcript text and keep its font size in step with the user setting. onPause and
 * onDestroyView rely on mediaPlayer having been set in onViewCreated.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.play.core.assetpacks.n0_2
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.databinding.FragmentAudioLessonTabBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView

import com.dalnolor.haby.words.android.presentation.extension.observe

import com.dalnolor.haby.words.android.presentation.custom.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class AudioLessonTabFragment : BaseFragment(R.layout.fragment_audio_lesson_tab) {

    /**
     * Both players are lateinit and assigned only in onViewCreated, so reaching onPause or
     * onDestroyView before it throws UninitializedPropertyAccessException.
     */
    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaPlayer: n0_2

    private val lessonViewModel: LessonViewModel by viewModel()
    private val binding: FragmentAudioLessonTabBinding by viewBinding(FragmentAudioLessonTabBinding::bind)

    override fun onPause() {
        super.onPause()
        mediaPlayer.e()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mediaPlayer.c as SimpleExoPlayer).release()
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()

        player = SimpleExoPlayer.Builder(requireContext())
            .build()
        // Passing false turns off ExoPlayer's automatic audio focus handling for these attributes.
        player.setAudioAttributes(audioAttributes, false)

        mediaPlayer = n0_2(player)

        // Runs on every view creation, so a recreated view logs THEORY_START again for the same
        // lesson.
        lessonViewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = lessonViewModel.topicsRuntimeRepository.currentLesson.lessonId,
                    theoryType = TheoryTypesView.TheoryType.AUDIO.stringValue,
                )
            ),
            false
        )

        val audio = lessonViewModel.topicsRuntimeRepository.currentLesson.audioObject
        // Without both audioObject and audioPath no source is given, yet the transcription request
        // below still runs.
        if (audio != null && audio.audioPath != null) {
            val uri = Uri.parse(audio.audioPath)
            val videoSource = MediaItem.fromUri(uri).let {
                val dataSourceFactory =
                    DefaultDataSourceFactory(requireContext(), "sample")
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(it)
            }
            // A MergingMediaSource holding one source plays just that source.
            mediaPlayer.f(MergingMediaSource(videoSource))
        }

        observe(lessonViewModel.audioTranscription) {
            binding.scrollView.setVisibility(View.VISIBLE)
            // A null transcription still shows the scroll view, with empty text.
            binding.text.setText(it ?: "")
        }

        lessonViewModel.topicsRuntimeRepository.currentLesson.audioObject?.transcriptionPath?.let {
            lessonViewModel.getTranscription(it, TheoryTypesView.TheoryType.AUDIO)
        }

        mediaPlayer.d(binding.lessonAudioPlayer)

        // A false enabledState triggers the same e call as onPause.
        observe(repository.enabledState) {
            if (!it) {
                mediaPlayer.e()
            }
        }
        // Applies the stored size in sp at once; the observer below then follows later changes and
        // skips null values.
        lessonViewModel.userRepository.getFontSize()?.let {
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
        lessonViewModel.userRepository.fontSize.observe(viewLifecycleOwner) {
            it?.let { binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
        }
    }

}
