/*
 * Click handler that opens at most one expanded bottom sheet for the GamesPopup at a time. It
 * stores the sheet in popup.conditionDialog, and DialogDismissListener clears that field on
 * dismiss so a later click can open a new one.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.presentation.lesson.DialogShowListener

class BottomSheetOpenListener(
    val popup: GamesPopup,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click while a dialog is still stored does nothing.
        if (popup.conditionDialog == null) {
            val dialog = BottomSheetDialog(popup.requireActivity())
            popup.conditionDialog = dialog
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.setOnShowListener(DialogShowListener(dialog, 2))
            // Listeners are attached before show() so they are in place when the dialog appears.
            dialog.setOnDismissListener(DialogDismissListener(popup))
            popup.showReportDialog(dialog)
            popup.conditionDialog?.show()
        }
    }

}
