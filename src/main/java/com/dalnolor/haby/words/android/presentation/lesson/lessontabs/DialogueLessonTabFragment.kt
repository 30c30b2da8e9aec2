/*
 * Shows a lesson dialogue one message at a time in a RecyclerView placed inside a scroll view, and
 * logs a theory-start event when the view is created. onViewCreated must install the
 * DialogueAdapter with the first message before showNextDialogueMessage runs, because that method
 * casts the adapter. Each later call appends one message, animates the list height up to fit it
 * using HeightAnimatorUpdateListener, and scrolls to the bottom. Once the last message is added,
 * the panel of other theory types is shown. initToolbar wires the font size and source info
 * popups.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.DialogueObjectSchema
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.databinding.FragmentDialogueLessonTabBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.FontResizerPopup
import com.dalnolor.haby.words.android.presentation.custom.InfoPopup
import com.dalnolor.haby.words.android.presentation.custom.SpeedyLinearLayoutManager
import com.dalnolor.haby.words.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView
import app.dialogue.DialogueItem
import app.dialogue.DialogueAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class DialogueLessonTabFragment : BaseFragment(R.layout.fragment_dialogue_lesson_tab) {
    val binding by viewBinding(FragmentDialogueLessonTabBinding::bind)
    val viewModel: LessonViewModel by viewModel()
    /**
     * Kept so that adding another message cancels a growth animation that is still running.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * Zero means not yet measured; after that it holds the target height of the latest growth
     * animation.
     */
    private var recyclerHeight = 0

    var theoryTypeListener: ((TheoryTypesView.TheoryType) -> Unit)? = null
    var allMessagesShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.postEvent(EventTrackRequestBody(eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(lessonId = viewModel.topicsRuntimeRepository.currentLesson.lessonId,
                    eventTags = TheoryTypesView.TheoryType.DIALOGUE.stringValue)), false)

        viewModel.topicsRuntimeRepository.currentLesson.dialogueObject?.dialogue?.let {
            // An empty dialogue returns from onViewCreated itself, so the font size observer, the
            // nested scrolling setting and the restart observer below are not set up either.
            if (it.isEmpty()) return

            binding.recyclerView.layoutManager = SpeedyLinearLayoutManager(context)
            // Starts with only the first message; showNextDialogueMessage adds the rest one by
            // one.
            binding.recyclerView.adapter = DialogueAdapter(mutableListOf(DialogueItem(it.first())),
                    viewModel.userRepository    // Injecting font size viewModel in order to listen to size changes
            )
        }
        viewModel.userRepository.fontSize.observe(viewLifecycleOwner) {
            it ?: return@observe
            // Drops the fixed pixel height left by the growth animation, so the list measures
            // again with the new text size.
            binding.recyclerView.layoutParams = binding.recyclerView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        // Leaves scrolling to the enclosing scroll view.
        binding.recyclerView.isNestedScrollingEnabled = false

        observe(repository.restartDialogueTab) {
            binding.column.requestFocus()
        }
    }

    fun initToolbar(dialogue: DialogueObjectSchema?, toolbar: CustomToolbar) {

        toolbar.buttonFontSize.onClick = {
            val popup = FontResizerPopup()
            popup.show(childFragmentManager, "javaClass")
            toolbar.setFontSizeButtonState(true)
            popup.dismissCallback = {
                toolbar.setFontSizeButtonState(false)
                viewModel.postEvent(EventTrackRequestBody(eventName = EventName.FONT_SIZE_CHANGE.stringValue,
                        eventPayload = EventPayload(fontSize = popup.fontSize.toInt(),
                                eventTags = TheoryTypesView.TheoryType.DIALOGUE.stringValue,
                                lessonId = viewModel.topicsRuntimeRepository.currentLesson.lessonId,
                                topicId = viewModel.topicsRuntimeRepository.currentLesson.topicId)), false)
            }
        }

        val sourceUrl = dialogue?.source
        val copyrightText = dialogue?.author

        // If the source or the author is missing, the info button gets no action.
        if (dialogue == null || sourceUrl == null || copyrightText == null) {
            toolbar.buttonInfo.onClick = null
            return
        }

        toolbar.buttonInfo.onClick = {
            val popup = InfoPopup()
            popup.linkText = sourceUrl
            popup.copyright = copyrightText
            popup.show(childFragmentManager, "javaClass")
            toolbar.setInfoButtonState(true)

            popup.closeCallback = {
                WebViewFragment().showPage(childFragmentManager, sourceUrl, sourceUrl)
            }
            popup.dismissCallback = {
                toolbar.setInfoButtonState(false)
            }
        }
    }

    /**
     * @return false if there are no unseen dialogue messages, true if otherwise
     */
    fun showNextDialogueMessage(): Boolean {
        val dialogueTab = viewModel.topicsRuntimeRepository.currentLesson.dialogueObject
        val dialogue = dialogueTab?.dialogue ?: return false
        val adapter = binding.recyclerView.adapter as DialogueAdapter
        // The adapter already holds every message, so there is nothing left to add.
        if (adapter.itemCount >= dialogue.size) return false
        if (recyclerHeight == 0) {
            // Remember the initial list height
            recyclerHeight = binding.recyclerView.height
        }

        heightAnimator?.cancel()

        // Fixes the list at the last target height before the new item is added, so the item
        // starts hidden and the animation reveals it.
        binding.recyclerView.layoutParams = binding.recyclerView.layoutParams.apply { height = recyclerHeight }
        // The current item count is the index of the next unseen message.
        adapter.items.add(DialogueItem(dialogue[adapter.items.size]))
        adapter.notifyDataSetChanged()
        if (adapter.itemCount == dialogue.size) allMessagesShown = true
        binding.recyclerView.runOnceOnLayout {
            if (adapter.itemCount == dialogue.size) showTheoryPanel()
            // Runs after layout, when the new last child has a measured height. For example, a
            // 200px list and a new 80px row give a target of 280px, animated from 200 to 280 over
            // 300 ms.
            recyclerHeight = binding.recyclerView.height + binding.recyclerView.getChildAt(adapter.itemCount - 1).height
            heightAnimator = ValueAnimator.ofInt(binding.recyclerView.height, recyclerHeight).apply {
                addUpdateListener(HeightAnimatorUpdateListener(this@DialogueLessonTabFragment))
                duration = 300L
                start()
            }
            // Posted so the scroll to the bottom happens after the height change has been laid
            // out.
            binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        }
        // With 3 messages, the call that adds the second returns true and the call that adds the
        // third returns false.
        return adapter.itemCount < dialogue.size
    }

    fun showTheoryPanel() {
        val lesson = viewModel.topicsRuntimeRepository.currentLesson
        // Copied so that removing the dialogue entry does not change the repository's list.
        val theories = ArrayList(viewModel.topicsRuntimeRepository.theoryTypes)
        val dialogue = theories.firstOrNull { it.type == TheoryTypesView.TheoryType.DIALOGUE }
        if (dialogue != null) {
            // We don't want to display this tab in the bottom panel because it's already active
            theories.remove(dialogue)
        }
        binding.theoryTypes.showExistingTheories(theories, lesson) { theoryTypeListener?.invoke(it) }
    }

    fun updateScrollViewPosition() {
        binding.scrollView.runOnceOnLayout {
            // Scrolls down a bit
            val dp60 = resources.getDimension(R.dimen.dp60).toInt()
            // Animates scrollY 60dp below its current value over 200 ms, after the next layout.
            ObjectAnimator.ofInt(binding.scrollView, "scrollY", binding.scrollView.scrollY + dp60)
                    .setDuration(200).start()
        }
    }
}
