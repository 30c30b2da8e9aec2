/*
 * Updates the lesson screen whenever a ViewPager page is selected. It looks up the selected page
 * in the LessonTabsAdapter pages list and binds the host toolbar to the matching part of the
 * host's current lesson. It then sets the host's next-button label and calls
 * configTheoryControlButtons based on that page's progress. Video, dialogue and article pages are
 * told apart by exact class, and any other page type leaves the host unchanged. The scroll
 * callbacks do nothing. The host's currentLabel is shared state that outlives a single selection.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import androidx.viewpager.widget.ViewPager

import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.ArticleLessonTabFragment
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.DialogueLessonTabFragment
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.LessonTabsAdapter
import com.dalnolor.haby.words.android.presentation.lesson.lessontabs.VideoLessonTabFragment

class LessonPageChangeListener(private val host: LessonHostFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // The check compares javaClass exactly, so a subclass of VideoLessonTabFragment would not
        // match this branch or the later ones.
        if ((host.binding.viewPager.adapter as LessonTabsAdapter).pages[position].javaClass == VideoLessonTabFragment::class.java) {
            val fragment =
                (host.binding.viewPager.adapter as LessonTabsAdapter).pages[position] as VideoLessonTabFragment
            val thisVideoObject =
                host.topicsViewModel.topicsRuntimeRepository.currentLesson.videoObject
            fragment.setupToolbar(thisVideoObject, host.binding.toolBar)
            // In DEFAULT the label becomes R.string.label_button_continire. COMPLETED sets no
            // label here and keeps whatever label the button already shows.
            if (fragment.tabsState.value == LessonHostFragment.TheoryTabsStates.DEFAULT) {
                host.binding.buttonNext.setLabelResourceId(R.string.label_button_continire)
            } else if (fragment.tabsState.value == LessonHostFragment.TheoryTabsStates.MORE) {
                // More than one page means other tabs follow the video tab.
                if ((host.binding.viewPager.adapter as LessonTabsAdapter).pages.size > 1) {
                    // More tabs
                    host.binding.buttonNext.setLabelResourceId(R.string.label_button_raman)
                } else {
                    // Only video tab
                    host.configTheoryControlButtons(true)
                }
            }
            // This call always runs after the branch above. For MORE with a single page it repeats
            // the earlier true. For example, COMPLETED gives true, MORE with three pages gives
            // false, and DEFAULT gives false.
            host.configTheoryControlButtons(
                fragment.tabsState.value == LessonHostFragment.TheoryTabsStates.COMPLETED ||
                    (fragment.tabsState.value == LessonHostFragment.TheoryTabsStates.MORE &&
                        (host.binding.viewPager.adapter as LessonTabsAdapter).pages.size <= 1)
            )
        } else if ((host.binding.viewPager.adapter as LessonTabsAdapter).pages[position].javaClass == DialogueLessonTabFragment::class.java) {
            val fragment =
                (host.binding.viewPager.adapter as LessonTabsAdapter).pages[position] as DialogueLessonTabFragment
            val thisDialogueObject =
                host.topicsViewModel.topicsRuntimeRepository.currentLesson.dialogueObject
            fragment.initToolbar(thisDialogueObject, host.binding.toolBar)
            if (!fragment.allMessagesShown) {
                // A blank currentLabel means no title has been picked yet. Once one is chosen at
                // random, it is reused each time a dialogue page is reselected.
                if (host.currentLabel.isBlank()) {
                    host.currentLabel =
                        host.moreButtonTitles.random()
                }
                host.binding.buttonNext.setLabel(host.currentLabel)
            }
            // The controls are enabled only after the dialogue has shown all of its messages.
            host.configTheoryControlButtons(fragment.allMessagesShown)
        } else if ((host.binding.viewPager.adapter as LessonTabsAdapter).pages[position].javaClass == ArticleLessonTabFragment::class.java) {
            val fragment =
                (host.binding.viewPager.adapter as LessonTabsAdapter).pages[position] as ArticleLessonTabFragment
            val thisArticleObject =
                host.topicsViewModel.topicsRuntimeRepository.currentLesson.articleObject
            fragment.initToolbar(thisArticleObject, host.binding.toolBar)
            host.binding.buttonNext.setLabelResourceId(R.string.label_button_raman)
            // Article pages always get the label_button_raman label, and the controls depend only
            // on a COMPLETED state.
            host.configTheoryControlButtons(fragment.tabsState.value == LessonHostFragment.TheoryTabsStates.COMPLETED)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
