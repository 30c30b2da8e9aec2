/*
 * Shows a lesson's article text in a scrolling view and connects the article toolbar's font-size
 * and info buttons to popups. onViewCreated logs a theory-start event, renders the article body as
 * HTML and keeps the text size matched to the user's stored font size. A host drives the rest: it
 * passes its toolbar to initToolbar and reports tab progress to onTabStateChanged. On COMPLETED,
 * that reveals a panel of the lesson's other theory types and scrolls to the end of the article,
 * and picks made in the panel go out through theoryTypeListener.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.words.android.data.networking.model.ArticleObjectSchema
import com.dalnolor.haby.words.android.data.networking.model.EventPayload
import com.dalnolor.haby.words.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.words.android.data.repository.EventName
import com.dalnolor.haby.words.android.databinding.FragmentArticleLessonTabBinding
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.FontResizerPopup
import com.dalnolor.haby.words.android.presentation.custom.InfoPopup
import com.dalnolor.haby.words.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.words.android.presentation.custom.viewBinding
import com.dalnolor.haby.words.android.presentation.extension.observe
import com.dalnolor.haby.words.android.presentation.extension.runOnceOnLayout
import com.dalnolor.haby.words.android.presentation.lesson.LessonHostFragment.TheoryTabsStates
import com.dalnolor.haby.words.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView.TheoryEntity
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView.TheoryType
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleLessonTabFragment :
    BaseFragment(2131558504) {

    val viewModel by viewModel<LessonViewModel>()
    val binding by viewBinding(FragmentArticleLessonTabBinding::bind)
    /**
     * Set by the owner and called with the theory type the user picks in the panel built by
     * showTheoryPanel; while it is null, those picks do nothing.
     */
    var theoryTypeListener: ((TheoryType) -> Unit)? = null

    /**
     * Starts as DEFAULT and then takes each state given to onTabStateChanged; postValue hands it
     * to observers later on the main thread, so a read right after that call may still see the old
     * value.
     */
    var tabsState = MutableLiveData(TheoryTabsStates.DEFAULT)

    fun initToolbar(
        articleObjectSchema: ArticleObjectSchema?,
        toolbar: CustomToolbar
    ) {
        // Each click builds a new popup; the button shows as active while the popup is open and is
        // reset in dismissCallback, which also logs FONT_SIZE_CHANGE with the popup's fontSize
        // converted by toInt.
        toolbar.buttonFontSize.onClick = {
            FontResizerPopup().apply {
                show(this@ArticleLessonTabFragment.childFragmentManager, "javaClass")
                toolbar.setFontSizeButtonState(true)
                dismissCallback = {
                    toolbar.setFontSizeButtonState(false)
                    viewModel.postEvent(
                        EventTrackRequestBody(
                            eventName = EventName.FONT_SIZE_CHANGE.stringValue,
                            eventPayload = EventPayload(
                                lessonId = viewModel.topicsRuntimeRepository.currentLesson.lessonId,
                                topicId = viewModel.topicsRuntimeRepository.currentLesson.topicId,
                                source = TheoryType.ARTICLE.stringValue,
                                fontSize = fontSize.toInt(),
                            )
                        ),
                        false
                    )
                }
            }
        }

        val source = articleObjectSchema?.source
        val author = articleObjectSchema?.author
        // The info button only acts when the article has both a source and an author; otherwise
        // its handler is cleared, so a handler set by an earlier call for another article does not
        // remain.
        if (source != null && author != null) {
            toolbar.buttonInfo.onClick = {
                val url = source

                InfoPopup().apply {
                    linkText = url
                    copyright = author
                    show(this@ArticleLessonTabFragment.childFragmentManager, "javaClass")
                    toolbar.setInfoButtonState(true)
                    // Closing the popup this way opens the source link in a WebViewFragment,
                    // passing the link as both arguments of showPage.
                    closeCallback = {
                        WebViewFragment().showPage(
                            this@ArticleLessonTabFragment.childFragmentManager,
                            url,
                            url
                        )
                    }
                    dismissCallback = {
                        toolbar.setInfoButtonState(false)
                    }
                }
            }
        } else {
            toolbar.buttonInfo.onClick = null
        }
    }

    fun onTabStateChanged(state: TheoryTabsStates) {
        tabsState.postValue(state)
        // Only COMPLETED triggers UI work; any other state is just stored in tabsState.
        when (state) {
            TheoryTabsStates.COMPLETED -> {
                showTheoryPanel()
                // The scroll target is read inside the runOnceOnLayout callback rather than right
                // away, so the bottom of the first child is taken after the panel has been made
                // visible; animating scrollY to it over 200 ms moves to the end of the article.
                binding.scrollView.runOnceOnLayout {
                    ObjectAnimator
                        .ofInt(
                            binding.scrollView,
                            "scrollY",
                            binding.scrollView.getChildAt(0).bottom
                        )
                        .setDuration(200)
                        .start()
                }
            }
            else -> Unit
        }
    }

    fun showTheoryPanel() {
        val lesson = viewModel.topicsRuntimeRepository.currentLesson
        // Works on a copy, so the stored theory types are not changed. Only the first
        // ARTICLE entry is removed, which keeps the current tab out of the panel.
        val theoryTypes = arrayListOf<TheoryEntity>().apply {
            addAll(viewModel.topicsRuntimeRepository.theoryTypes)
            firstOrNull { entity ->
                entity.type == TheoryType.ARTICLE
            }?.let { article ->
                remove(article)
            }
        }

        // Example: with stored types [ARTICLE, A, ARTICLE] the panel receives [A, ARTICLE]
        // together with the current lesson, and each pick is forwarded to theoryTypeListener.
        binding.theoryTypes.showExistingTheories(theoryTypes, lesson) { theoryType ->
            theoryTypeListener?.invoke(theoryType)
        }
    }

    fun updateScrollViewPosition() {
        // shift the scroll position by a fixed dimension resource
        binding.scrollView.runOnceOnLayout {
            ObjectAnimator
                .ofInt(
                    binding.scrollView,
                    "scrollY",
                    binding.scrollView.scrollY +
                            resources.getDimension(2131166086).toInt()
                )
                .setDuration(200)
                .start()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created; this payload carries only the lesson id and
        // ARTICLE as source, with no topic id.
        viewModel.postEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.topicsRuntimeRepository.currentLesson.lessonId,
                    source = TheoryType.ARTICLE.stringValue,
                )
            ),
            false
        )

        // Each emission of the base fragment's clearFocusEvent removes focus from the article
        // text.
        observe(repository.clearFocusEvent) {
            binding.text.clearFocus()
        }

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from Android N, so
        // older versions use the one-argument form. The HTML body is preferred, and the plain
        // articleBody is used only when the HTML body is null.
        binding.text.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                viewModel.topicsRuntimeRepository.currentLesson.articleObject?.articleBodyHtml
                    ?: viewModel.topicsRuntimeRepository.currentLesson.articleObject?.articleBody.toString(),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(
                viewModel.topicsRuntimeRepository.currentLesson.articleObject?.articleBodyHtml
                    ?: viewModel.topicsRuntimeRepository.currentLesson.articleObject?.articleBody.toString()
            )
        }

        // Applies the stored size at once in sp units; the observer below then applies later
        // changes and skips null values.
        viewModel.userRepository.getFontSize().let { fontSize ->
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        }

        viewModel.userRepository.fontSize.observe(viewLifecycleOwner) {
            it?.let { fontSize ->
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            }
        }
    }
}
