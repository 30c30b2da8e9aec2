/*
 * Clips a view's outline to a rounded rectangle over its full width and height, reading the corner
 * radius from the fragment's resources each time the outline is computed.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.dalnolor.haby.words.android.R

class RoundedOutlineProvider(val fragment: VideoLessonTabFragment) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        outline?.setRoundRect(0, 0, view!!.width, view.height,
            fragment.resources.getDimension(R.dimen.page_corner_radius))
    }
}
