/*
 * Makes a bottom sheet's container transparent once the dialog is shown, when its views exist.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class TopicDialogShowListener(private val dialog: BottomSheetDialog) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // If the Material bottom sheet view is not found, nothing changes.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
    }
}
