/*
 * On dismiss, clears popup.conditionDialog so BottomSheetOpenListener can create and show a new
 * dialog.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.content.DialogInterface

class DialogDismissListener(
    val popup: GamesPopup,
) : DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        popup.conditionDialog = null
    }

}
