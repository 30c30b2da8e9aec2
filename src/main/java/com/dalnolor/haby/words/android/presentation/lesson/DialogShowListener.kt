/*
 * Once shown, makes the background of the captured dialog's design_bottom_sheet view transparent,
 * with type deciding how that dialog is reached.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.presentation.custom.ViewHelper

class DialogShowListener(private val dialog: Any, private val type: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            // Types 0 to 2 cast the captured object to BottomSheetDialog and any other type casts
            // it to ViewHelper; the dialog passed to onShow is ignored.
            0, 1, 2  -> (this.dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
            else -> (this.dialog as ViewHelper).bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        }
    }
}
