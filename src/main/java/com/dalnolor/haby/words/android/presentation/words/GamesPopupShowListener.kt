/*
 * When the bottom sheet dialog appears, this listener marks the popup's overlay as visible through
 * its repository's LiveData and removes the default background of the Material sheet container.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.words.android.R

class GamesPopupShowListener(
    val gamesPopup: GamesPopup,
    val dialog: BottomSheetDialog
)  : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        GamesPopup.run {
            gamesPopup.repository.run {
                overlayVisible.postValue(true)
            }
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // The lookup can return null, so the background is only cleared when the sheet
            // container is present.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }
    }

}
