/*
 * On dialog dismissal, clears a flag on the owner chosen by type code: ViewHelper's
 * errorDialogShown for 0 and MechanicsHostFragment's dialogShowing for 1. Any other code hides the
 * UiEvents overlay by posting false, which undoes DialogShowListener's default branch.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.content.DialogInterface
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostFragment

class DismissListener(
    val actual: Any,
    val type: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            // 0 for ViewHelper
            0 -> {
                (actual as ViewHelper).errorDialogShown = false
            }

            // 1 for MechanicsHostFragment
            1 -> {
                (actual as MechanicsHostFragment).dialogShowing = false
            }

            //default for UiEvents
            else -> {
                (actual as UiEvents).overlayVisible.postValue(false)
            }
        }
    }
}
