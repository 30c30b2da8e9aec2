/*
 * Click handler that flips a shared BooleanRef flag and sets a checked or unchecked checkbox icon
 * to match. The caller reads the choice from the same Ref.
 */
package com.dalnolor.haby.words.android.presentation.lesson

import android.view.View
import android.widget.ImageView
import com.dalnolor.haby.words.android.R
import kotlin.jvm.internal.Ref

class DoNotShowAgainToggleListener(
    val selectedFlag: Ref.BooleanRef,
    val icon: ImageView?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        selectedFlag.element = !selectedFlag.element
        // A null icon still lets the flag toggle.
        if (selectedFlag.element) icon?.setImageResource(R.drawable.ic_checkbox_selected) else icon?.setImageResource(R.drawable.ic_checkbox_unselected)
    }
}
