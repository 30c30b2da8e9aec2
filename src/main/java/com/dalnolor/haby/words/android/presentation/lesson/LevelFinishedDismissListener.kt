/*
 * Forwards every dismissal of the dialog to the popup's dismissAllowingStateLoss, so closing the
 * dialog also closes the popup.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.content.DialogInterface

class LevelFinishedDismissListener(
    private val popup: LevelFinishedPopup
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        popup.dismissAllowingStateLoss()
    }
}
