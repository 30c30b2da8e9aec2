/*
 * Hosts the onboarding video screen. When the view is created, it builds an ExoPlayer with movie
 * audio attributes, wraps it in an n0_2 instance and attaches OnBoardingPlayerListener. It then
 * loads the introduction video URL taken from the user's checklist or from remote config.
 * Completion is reported through onVideoFinished, which both the Skip button and the listener's
 * end-of-playback handling invoke. resetVideo rewinds the video and hides the view, and
 * onDestroyView releases the player and clears the fullscreen window flag.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.net.toUri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.play.core.assetpacks.n0_2
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.databinding.OnBoardingVideoViewBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.profile.checklist.ChecklistActionType
import media.SubtitledMediaSourceFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingVideoFragment : BaseFragment(R.layout.on_boarding_video_view) {
    /**
     * Public so that OnBoardingPlayerListener can toggle the Skip button.
     */
    val binding by viewBinding(OnBoardingVideoViewBinding::bind)
    var onVideoFinished: (() -> Unit)? = null
    private var mediaController: n0_2? = null
    var exoPlayer: ExoPlayer? = null

    /**
     * Public so that the listener can post events and update the checklist through it.
     */
    val viewModel by viewModel<OnBoardingVideoFragmentViewModel>()

    override fun onDestroyView() {
        mediaController?.let { (it.c as ExoPlayer).release() }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroyView()
    }

    override fun onPause() {
        mediaController?.e()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipping calls the same callback as a finished video, but it posts no success event and
        // leaves the checklist untouched.
        binding.btnSkip.setOnClickListener {
            onVideoFinished?.invoke()
        }

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setFlags(0)
            .setUsage(C.USAGE_MEDIA)
            .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
            .build()

        exoPlayer = ExoPlayer.Builder(requireContext())
            .build()
        exoPlayer?.setAudioAttributes(audioAttributes, false)
        exoPlayer?.let { mediaController = n0_2(it) }
        mediaController?.let { (it.c as ExoPlayer).addListener(OnBoardingPlayerListener(this)) }

        // The controls start hidden but stay enabled, so a tap on the player can still bring them
        // up.
        binding.playerView.hideController()
        binding.playerView.useController = true

        // Prefer the checklist's video, fall back to the remote config value
        val contentURL = viewModel.userRepository.checkList.value?.find {
            // Unlike the listener, this match ignores isCompleted, so an already completed item
            // still supplies the URL.
            it.action?.actionType == ChecklistActionType.INTRODUCTION_VIDEO.stringValue
        }?.action?.contentURL ?: domainRepository.remoteConfig?.let {
            it["introduction_video"].asString()
        }.orEmpty()

        val mediaItem = MediaItem.fromUri(contentURL.toUri())
        val subtitleSource = SubtitledMediaSourceFactory.MediaSourceSubtitle(mediaItem, "".toUri())
        mediaController?.f(SubtitledMediaSourceFactory(requireContext()).createMediaSource(subtitleSource))
        mediaController?.d(binding.playerView)

        // hide the player controls that are not used here
        val qualitySettingsButton =
            binding.playerView.findViewById<ImageView>(R.id.exo_settings_options)
        val settingsButton = binding.playerView.findViewById<ImageView>(R.id.exo_settings)
        val backToolbarButton = binding.playerView.findViewById<ImageView>(R.id.exo_back)

        qualitySettingsButton?.visibility = View.GONE
        settingsButton?.visibility = View.GONE
        backToolbarButton?.visibility = View.GONE
    }

    fun resetVideo() {
        // The Skip button stays hidden until the listener sees STATE_READY again.
        binding.btnSkip.visibility = View.GONE
        view?.visibility = View.GONE
        // Rewinds to position zero of the current media item, so the next playback starts from the
        // beginning.
        exoPlayer?.seekTo(exoPlayer!!.currentMediaItemIndex, 0)
        mediaController?.e()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    companion object {
        fun getVolumePercent(context: Context): Int {
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Integer percentage of the music stream, rounded down: a volume of 7 out of a maximum
            // of 15 gives 700 / 15 = 46.
            return currentVolume * 100 / maxVolume
        }
    }
}
