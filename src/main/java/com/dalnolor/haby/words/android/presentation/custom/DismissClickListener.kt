/*
 * Click listener that dismisses its bottom sheet dialog; the type code does not change what it
 * does.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissClickListener(
    val popup: BottomSheetDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = popup.dismiss()
}
