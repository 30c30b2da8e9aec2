/*
 * Plays the current lesson's video in a rounded ExoPlayer view, with an optional collapsible
 * transcription, a full-screen dialog mode and a panel of other theory types shown once the tab is
 * completed. onViewCreated builds the SimpleExoPlayer and wraps it in videoPlayer. It then loads
 * the lesson's video and subtitle URIs as one source through SubtitledMediaSourceFactory and wires
 * the play, full-screen and expander controls. The host drives the tab through updateTabState,
 * which reads player and binding and so must only run after onViewCreated. Whether the
 * transcription is expanded is kept in shared preferences and restored each time the view is
 * created.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.play.core.assetpacks.n0_2
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.networking.model.VideoMediaObjectSchema
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.databinding.FragmentVideoLessonTabBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.FontResizerPopup
import com.dalnolor.haby.words.android.presentation.custom.InfoPopup
import com.dalnolor.haby.words.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.extension.setTopMargin
import com.dalnolor.haby.words.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.words.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView.TheoryType
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import media.SubtitledMediaSourceFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoLessonTabFragment : BaseFragment(R.layout.fragment_video_lesson_tab) {

    val binding by viewBinding(FragmentVideoLessonTabBinding::bind)

    /**
     * Starts at DEFAULT and is changed only by updateTabState, which posts COMPLETED or MORE.
     */
    val tabsState = MutableLiveData(LessonHostFragment.TheoryTabsStates.DEFAULT)
    /**
     * Invoked with the type the user picks in the theory panel; while null, picks do nothing.
     */
    var theoryTypeListener: ((TheoryType) -> Unit)? = null

    lateinit var player: SimpleExoPlayer
    var fullScreenDialog: Dialog? = null
    /**
     * Set true by enterFullscreen and back to false only in the dialog's onBackPressed; the
     * fullScreen button checks it so a second tap does not open a second dialog.
     */
    var isFullScreen: Boolean = false
    /**
     * Records player.isPlaying just before the fullScreen button enters full screen; the MORE path
     * in updateTabState does not update it.
     */
    var wasPlaying: Boolean = false

    val lessonViewModel: LessonViewModel by viewModel()
    /**
     * Wraps player; its c property is cast back to SimpleExoPlayer to add the listener and to
     * release it.
     */
    var videoPlayer: n0_2? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released with the view, and onViewCreated builds a new one when the view
        // is recreated.
        videoPlayer?.let { (it.c as SimpleExoPlayer).release() }
    }

    override fun onPause() {
        super.onPause()
        // The same e() call is made when the page is hidden and when repository.enabledState turns
        // false.
        videoPlayer?.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the root animate size changes, such as the scroll container resizing when the
        // transcription expands or collapses.
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        val type = TheoryType.VIDEO
        // Posted on every view creation, with the lesson id and the VIDEO type string.
        lessonViewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = lessonViewModel.topicsRuntimeRepository.currentLesson.lessonId, theoryType = type.stringValue
                )
            ),
            false
        )

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        player = SimpleExoPlayer.Builder(requireContext()).build()
        // Passing false for handleAudioFocus means ExoPlayer does not request or react to audio
        // focus itself.
        player.setAudioAttributes(audioAttributes, false)
        videoPlayer = n0_2(player)

        binding.lessonVideoPlayer.outlineProvider = RoundedOutlineProvider(this)
        // The outline provider alone only shapes the outline; clipToOutline makes the video
        // content clip to it as well.
        binding.lessonVideoPlayer.clipToOutline = true

        videoPlayer?.let { (it.c as SimpleExoPlayer).addListener(VideoPlayerListener(this)) }
        // The controller stays hidden until the play button is tapped, which turns it on and
        // removes the button.
        binding.lessonVideoPlayer.hideController()
        binding.playButton.setOnClickListener {
            player.playWhenReady = true
            binding.lessonVideoPlayer.useController = true
            binding.playButton.visibility = View.GONE
        }
        // The button is looked up inside the player view's layout; if no view has that id, no
        // handler is attached.
        binding.lessonVideoPlayer.findViewById<ImageView>(R.id.fullScreen)?.setOnClickListener {
            if (isFullScreen.not()) {
                wasPlaying = player.isPlaying
                enterFullscreen()
            }
        }

        // Everything in this block runs only when the lesson has a videoObject; without it no
        // media is set on the player.
        lessonViewModel.topicsRuntimeRepository.currentLesson.videoObject?.apply {
            this@VideoLessonTabFragment.observe(lessonViewModel.videoTranscription) {
                // A null transcription, for example after a failed fetch, hides the expander and
                // collapses the text.
                if (it != null) {
                    binding.textTranscription.text = it
                } else {
                    binding.layoutExpander.visibility = View.GONE
                    collapseTranscription()
                }
            }
            // Without a transcriptionPath nothing is fetched and the expander is hidden right
            // away.
            lessonViewModel.topicsRuntimeRepository.currentLesson.videoObject?.transcriptionPath?.let {
                lessonViewModel.getTranscription(it, type)
            } ?: run {
                binding.layoutExpander.visibility = View.GONE
                collapseTranscription()
            }

            val mediaItem = MediaItem.fromUri(
                Uri.parse(lessonViewModel.topicsRuntimeRepository.currentLesson.videoObject?.videoPath ?: "")
            )
            val subsIntoUri = Uri.parse(lessonViewModel.topicsRuntimeRepository.currentLesson.videoObject?.subtitlesPath ?: "")
            // The video and subtitle URIs are combined into one source and passed to videoPlayer's
            // f().
            val videoSource = SubtitledMediaSourceFactory.MediaSourceSubtitle(mediaItem, subsIntoUri)
            videoPlayer?.f(SubtitledMediaSourceFactory(requireContext()).createMediaSource(videoSource))

            // The scroll view gets the standard top margin only when source or author is missing,
            // the same case in which setupToolbar clears the info button.
            if (this.source == null || this.author == null) {
                setTopMargin(resources.getDimension(R.dimen.standard).toInt(), binding.scrollView)
            }
        }

        videoPlayer?.d(binding.lessonVideoPlayer)

        // On each change the transcription loses focus, and a false value also calls videoPlayer's
        // e().
        observe(repository.enabledState) { visible ->
            binding.textTranscription.clearFocus()
            if (visible.not()) {
                videoPlayer?.e()
            }
        }
        // Initial fontSize
        lessonViewModel.userRepository.getFontSize().also {
            binding.textTranscription.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
        // Null sizes are ignored, so the initial size from getFontSize stays until a real value
        // arrives.
        lessonViewModel.userRepository.fontSize.observe(viewLifecycleOwner) { size ->
            if (size != null) {
                binding.textTranscription.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }

        // Transcription Expanded State
        if (lessonViewModel.userRepository.preferences.getBoolean(
                "38.the.app.videoTranscriptionExpanded",
                false
            )
        ) {
            // The stored flag defaults to false, so on first use the transcription starts
            // collapsed.
            expandTranscription()
        } else {
            collapseTranscription()
        }
        binding.layoutExpander.setOnClickListener {
            with(binding.textTranscription) {
                // The text view's visibility serves as the expanded state; the preference is
                // written first so the choice survives recreation.
                if (visibility != View.VISIBLE) {
                    lessonViewModel.userRepository.preferences.edit().putBoolean(
                        "38.the.app.videoTranscriptionExpanded", true
                    ).apply()
                    expandTranscription()
                    scrollTranscriptionIntoView()
                } else {
                    lessonViewModel.userRepository.preferences.edit().putBoolean(
                        "38.the.app.videoTranscriptionExpanded", false
                    ).apply()

                    collapseTranscription()
                }
            }
        }
    }

    /**
     * Clearing topToBottom and using WRAP_CONTENT lets the scroll container shrink to its content;
     * the icon turns to -90 degrees over 300 ms.
     */
    fun collapseTranscription() {
        binding.textTranscription.visibility = View.GONE
        (binding.containerScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.containerScrollView.layoutParams = this
        }
        binding.icon.animate().rotation(-90f).setDuration(300)
            .setInterpolator(LinearInterpolator()).start()
    }

    /**
     * Constraining the top to contentLayout's bottom with height 0 (match constraints) makes the
     * container fill the space below contentLayout; reassigning layoutParams triggers the
     * relayout.
     */
    fun expandTranscription() {
        binding.textTranscription.visibility = View.VISIBLE
        (binding.containerScrollView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = binding.contentLayout.id
            height = 0
            binding.containerScrollView.layoutParams = this
        }
        binding.icon.animate().rotation(90f).setDuration(300).setInterpolator(LinearInterpolator())
            .start()
    }

    /**
     * The font button shows FontResizerPopup and keeps the button highlighted until it is
     * dismissed. It then posts FONT_SIZE_CHANGE with popup.fontSize truncated by toInt, so 17.5 is
     * sent as 17.
     */
    fun setupToolbar(schema: VideoMediaObjectSchema?, toolbar: CustomToolbar) {
        toolbar.buttonFontSize.onClick = {
            val popup = FontResizerPopup()
            popup.show(this.childFragmentManager, "javaClass")
            toolbar.setFontSizeButtonState(true)

            popup.dismissCallback = {
                toolbar.setFontSizeButtonState(false)
                lessonViewModel.postEvent(
                    EventTrackRequestBody(
                        eventName = EventName.FONT_SIZE_CHANGE.stringValue,
                        eventPayload = EventPayload(
                            lessonId = lessonViewModel.topicsRuntimeRepository.currentLesson.lessonId,
                            topicId = lessonViewModel.topicsRuntimeRepository.currentLesson.topicId,
                            theoryType = TheoryType.VIDEO.stringValue,
                            fontSize = popup.fontSize.toInt()
                        )
                    ),
                    false
                )
            }
        }

        schema?.let {
            val linkText = it.source
            val copyright = it.author
            // The info button works only when both source and author are set; otherwise, and for a
            // null schema, its onClick is cleared.
            if (linkText != null && copyright != null) {
                toolbar.buttonInfo.onClick = {
                    val popup = InfoPopup()
                    popup.linkText = linkText
                    popup.copyright = copyright
                    popup.show(toolbar.context.let { this.childFragmentManager }, "javaClass")
                    toolbar.setInfoButtonState(true)

                    popup.closeCallback = {
                        val webViewFragment = WebViewFragment()
                        webViewFragment.showPage(
                            childFragmentManager,
                            linkText,
                            linkText,
                        )
                    }
                    popup.dismissCallback = {
                        toolbar.setInfoButtonState(false)
                    }
                }
            } else {
                toolbar.buttonInfo.onClick = null
            }
        } ?: run {
            toolbar.buttonInfo.onClick = null
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // When the page stops being the visible menu page, videoPlayer's e() is called.
        if (!menuVisible) {
            videoPlayer?.e()
        }
    }

    /**
     * Only COMPLETED and MORE have effects; every other state is ignored.
     */
    fun updateTabState(state: LessonHostFragment.TheoryTabsStates) {
        when (state) {
            LessonHostFragment.TheoryTabsStates.COMPLETED -> {
                // COMPLETED acts once: it shows the panel and, if the transcription is open,
                // scrolls to the bottom in a post on theoryTypes so the scroll runs after the
                // panel is laid out.
                if (tabsState.value != LessonHostFragment.TheoryTabsStates.COMPLETED) {
                    tabsState.postValue(state)
                    showTheoryPanel()
                    if (binding.textTranscription.visibility == View.VISIBLE) {
                        binding.theoryTypes.post {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
            }
            LessonHostFragment.TheoryTabsStates.MORE -> {
                // MORE starts playback, enables the controller, hides the play button and enters
                // full screen without checking isFullScreen.
                tabsState.postValue(LessonHostFragment.TheoryTabsStates.MORE)
                player.apply {
                    playWhenReady = true
                }
                binding.lessonVideoPlayer.useController = true
                binding.playButton.visibility = View.GONE
                enterFullscreen()
            }
            else -> {}
        }
    }

    fun showTheoryPanel() {
        val list = arrayListOf<TheoryTypesView.TheoryEntity>()
        // The theories are copied so that removing an entry leaves the stored theory types untouched.
        list.addAll(lessonViewModel.topicsRuntimeRepository.theoryTypes)
        // Only the first VIDEO entry is removed, so the panel lists the other theory types.
        list.firstOrNull { it.type == TheoryType.VIDEO }?.let { list.remove(it) }
        binding.theoryTypes.showExistingTheories(list, lessonViewModel.topicsRuntimeRepository.currentLesson) {
            theoryTypeListener?.invoke(it)
        }
    }

    fun enterFullscreen() {
        // Landscape is requested before the player view moves into the dialog.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // A view can have only one parent, so the player view must leave contentLayout before
        // addContentView.
        binding.contentLayout.removeView(binding.lessonVideoPlayer)
        fullScreenDialog = object :
            Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            // Back restores portrait, moves the player view from the dialog back into
            // contentLayout and clears the flag. super.onBackPressed then dismisses the dialog.
            override fun onBackPressed() {
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                val parent = binding.lessonVideoPlayer.parent as ViewGroup
                parent.removeView(binding.lessonVideoPlayer)
                binding.contentLayout.addView(binding.lessonVideoPlayer)
                isFullScreen = false
                super.onBackPressed()
            }
        }
        fullScreenDialog?.addContentView(
            binding.lessonVideoPlayer,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        fullScreenDialog?.show()
        isFullScreen = true
    }

    fun scrollTranscriptionIntoView() {
        // The target scrollY is the current scrollY plus the minus_fourth dimension, animated over
        // 200 ms; both are read when the runOnceOnLayout callback runs, not when this method is
        // called.
        binding.scrollView.runOnceOnLayout {
            ObjectAnimator.ofInt(
                binding.scrollView,
                "scrollY",
                binding.scrollView.scrollY + resources.getDimension(R.dimen.minus_fourth).toInt()
            ).setDuration(200).start()
        }
    }
}
