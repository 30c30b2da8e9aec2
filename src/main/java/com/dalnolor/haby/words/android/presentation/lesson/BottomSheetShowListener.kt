/*
 * When the wrapped bottom sheet dialog is shown, sets the background of its design_bottom_sheet
 * container view to transparent.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R

class BottomSheetShowListener(private val sheet: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) { sheet.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent) }
}
