/*
 * Gives bottom sheet dialog fragments a shared setup step that makes the sheet's container
 * background transparent, opens the sheet fully expanded, and shows or hides a loading overlay
 * from a view model's loading state.
 */
package com.dalnolor.haby.words.android.presentation.stores

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    fun setupBottomSheet(
        view: View,
        savedInstanceState: Bundle?,
        viewModel: FreezeStoreViewModel,
        baseView: FrameLayout?
    ) {
        // Calls the base onViewCreated here, so a subclass that routes its onViewCreated through
        // this method gets the base behaviour from this call.
        super.onViewCreated(view, savedInstanceState)
        // The view must already sit inside the sheet's container; without a parent this cast
        // throws.
        val parent = view.parent as View
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
        val bottomSheet = dialog as BottomSheetDialog
        val behavior = bottomSheet.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.uiStateRepository.loadingState.observe(viewLifecycleOwner) { state ->
            baseView?.visibility = if (state.loading) View.VISIBLE else View.GONE
        }
    }
}
