/*
 * A span that sets a given Typeface object for both drawing and measuring text. The empty family
 * name passed to TypefaceSpan goes unused, because both update methods are overridden. Bold or
 * italic that the current typeface has and the new one lacks are emulated on the paint.
 */
package com.dalnolor.haby.words.android.presentation.custom

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {
    override fun updateDrawState(ds: TextPaint) = ds.applyTypeface(typeface)
    override fun updateMeasureState(paint: TextPaint) = paint.applyTypeface(typeface)

    companion object {
        fun Paint.applyTypeface(newTypeface: Typeface) {
            // Styles of the current typeface that the new one lacks are emulated below
            val oldStyle =
                (typeface?.style ?: 0) and newTypeface.style.inv()

            if (oldStyle and Typeface.BOLD != 0) {
                isFakeBoldText = true
            }

            if (oldStyle and Typeface.ITALIC != 0) {
                textSkewX = -0.25f
            }

            // Sets the new typeface
            typeface = newTypeface
        }
    }
}
