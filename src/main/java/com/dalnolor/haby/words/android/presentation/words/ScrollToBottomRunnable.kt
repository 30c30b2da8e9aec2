/*
 * Runnable that scrolls the popup's scroll view to its bottom with fullScroll(FOCUS_DOWN).
 */
package com.dalnolor.haby.words.android.presentation.words

import android.view.View

class ScrollToBottomRunnable(
    val popup: GamesPopup,
):Runnable{
    override fun run() {
        popup.binding.scrollView.fullScroll(View.FOCUS_DOWN)

    }
}
