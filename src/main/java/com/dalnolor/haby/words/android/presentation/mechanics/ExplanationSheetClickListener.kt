/*
 * Click listener that starts the given explanation sheet's dismiss animation on every click.
 */
package com.dalnolor.haby.words.android.presentation.mechanics

import android.view.View

class ExplanationSheetClickListener(private val sheet: ExplanationBottomSheetFragment) : View.OnClickListener {

	override fun onClick(v: View) {
		sheet.startDismissAnimation()
	}
}
