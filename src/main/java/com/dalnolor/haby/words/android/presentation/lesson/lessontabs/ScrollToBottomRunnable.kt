/*
 * Animates the fragment's scroll view over 600 ms toward the bottom edge of its first child, so
 * the scroll view must already hold a child when this runs.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.animation.ObjectAnimator

class ScrollToBottomRunnable(val fragment: DialogueLessonTabFragment) : Runnable {
    override fun run() {
        with(fragment) {
            ObjectAnimator.ofInt(binding.scrollView, "scrollY",
                binding.scrollView.getChildAt(0).bottom).apply {
                duration = 600
                start()
            }
        }
    }
}
