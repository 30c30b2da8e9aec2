/*
 * When a dialog is shown, runs an action chosen by an integer type code against the object passed
 * as view; the dialog argument to onShow is not used. Codes 0 to 3 all treat view as a
 * BottomSheetDialog and make its Material bottom sheet container transparent. Any other code
 * treats view as UiEvents and posts true to its overlayVisible LiveData, which DismissListener's
 * default branch later resets to false. A view object whose type does not match its code throws
 * ClassCastException when the dialog appears.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.data.repository.UiEvents

class DialogShowListener(
    val view: Any,
    val type: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (type) {
            0 -> {
                val bottomSheetDialog = view as BottomSheetDialog
                // findViewById returns null if the dialog has no view with the design_bottom_sheet
                // id, and the safe call then skips the background change.
                val bottomSheet = bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            1 -> {
                val bottomSheetDialog = view as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            // 2 for LevelFinishedPopup
            2 -> {
                val bottomSheetDialog = view as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            // 3 for MechanicsHostFragment
            3 -> {
                val bottomSheetDialog = view as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.setBackgroundResource(android.R.color.transparent)
            }
            // default for UiEvents
            else -> {
                (view as UiEvents).overlayVisible.postValue(true)
            }
        }
    }
}
