/*
 * On dismiss, hides the repository overlay unless the shared isHintOpened flag is set, then clears
 * popup.conditionDialog so another dialog can be opened.
 */
package com.dalnolor.haby.words.android.presentation.words

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class HintDismissListener(
    val isHintOpened: Ref.BooleanRef,
    val popup: GamesPopup,
): DialogInterface.OnDismissListener{
    override fun onDismiss(dialog: DialogInterface?) {
        if (!isHintOpened.element){
            popup.repository.overlayVisible.postValue(false)
        }
        popup.conditionDialog = null
    }

}
