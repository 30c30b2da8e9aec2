/*
 * Shows the layout while the loading state is true and otherwise sets isVisible to false, which
 * makes the layout GONE.
 */
package com.dalnolor.haby.words.android.presentation.stores

import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dalnolor.haby.words.android.data.repository.UiEvents

internal class BottomSheetVisibilityListener(
    private val layout: FrameLayout,
) : (UiEvents.LoadingState) -> Unit {
    override fun invoke(state: UiEvents.LoadingState) {
        layout.isVisible = state.loading
    }
}
