/*
 * Base dialog fragment that, once its view exists, stretches its dialog window to fill the screen
 * and gives it a top-style animation, and gives subclasses an injected UiEvents instance.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.repository.UiEvents
import org.koin.android.ext.android.inject

open class BaseDialogFragment : DialogFragment() {

    val repository: UiEvents by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationTopStyle
        // The safe calls turn both settings into no-ops when there is no dialog or window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
