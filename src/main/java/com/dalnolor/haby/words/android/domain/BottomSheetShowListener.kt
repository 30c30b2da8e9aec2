/*
 * When the dialog is shown, looks up the Material bottom-sheet container and makes its background
 * transparent.
 */
package com.dalnolor.haby.words.android.domain

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val dialog: BottomSheetDialog) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // This is null if the dialog has no such view, and the safe call then skips it.
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        sheet?.setBackgroundResource(android.R.color.transparent)
    }
}
