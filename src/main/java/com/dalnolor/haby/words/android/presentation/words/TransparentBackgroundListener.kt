/*
 * Show listener that makes the Material bottom sheet container transparent once the dialog is
 * shown, so the sheet itself draws no background. The lookup runs in onShow, and if the container
 * is not found nothing changes.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class TransparentBackgroundListener(
    val dialog: BottomSheetDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
    }
}
